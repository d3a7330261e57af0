/*
 * Extension that returns the PageLinkWidgetKodable reader for PageLinkWidget::class.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("PageLinkWidgetKodable_kodable")
fun KClass<PageLinkWidget>.kodable(): IKodable<PageLinkWidget> = PageLinkWidgetKodable
