/*
 * Exposes GridWidgetSingleKodable as the decoder for GridWidget.Single through an extension on its
 * KClass.
 */
@file:JvmName("GridWidgetSingleKodableKt")

package ru.lorveren.moretv.common.widgets_new.grid.v1

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<GridWidget.Single>.GridWidgetSingleKodable_kodable(): IKodable<GridWidget.Single> = GridWidgetSingleKodable
