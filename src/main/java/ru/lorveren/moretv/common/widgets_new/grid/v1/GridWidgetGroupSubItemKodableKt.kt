/*
 * Gives the GroupSubItem decoder as a kodable() extension, so
 * GridWidget.GroupSubItem::class.kodable() returns GridWidgetGroupSubItemKodable.
 */
@file:JvmName("GridWidgetGroupSubItemKodableKt")

package ru.lorveren.moretv.common.widgets_new.grid.v1

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

@JvmName("GridWidgetGroupSubItemKodable_kodable")
fun KClass<GridWidget.GroupSubItem>.kodable(): IKodable<GridWidget.GroupSubItem> {
    return GridWidgetGroupSubItemKodable
}
