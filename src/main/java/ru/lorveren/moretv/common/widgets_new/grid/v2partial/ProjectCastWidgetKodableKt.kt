/*
 * Extension that returns the ProjectCastWidgetKodable reader for ProjectCastWidget::class.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("ProjectCastWidgetKodable_kodable")
fun KClass<ProjectCastWidget>.kodable(): IKodable<ProjectCastWidget> = ProjectCastWidgetKodable
