/*
 * Returns WidgetProjectsKodable as the IKodable for WidgetProjects, reached as an extension on its
 * KClass.
 */
package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<WidgetProjects>.WidgetProjectsKodable_kodable(): IKodable<WidgetProjects> = WidgetProjectsKodable
