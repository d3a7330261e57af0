/*
 * Gives the Group decoder as a kodable() extension, so GridWidget.Group::class.kodable() returns
 * GridWidgetGroupKodable.
 */
@file:JvmName("GridWidgetGroupKodableKt")

package ru.lorveren.moretv.common.widgets_new.grid.v1

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

@JvmName("GridWidgetGroupKodable_kodable")
fun KClass<GridWidget.Group>.kodable(): IKodable<GridWidget.Group> {
    return GridWidgetGroupKodable
}
