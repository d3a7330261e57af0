/*
 * Exposes the ChannelWidgetKodable singleton through an extension on ChannelWidget's KClass, so
 * ChannelWidget::class.ChannelWidgetKodable_kodable() returns it.
 */
@file:JvmName("ChannelWidgetKodableKt")

package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<ru.lorveren.moretv.common.widgets_new.grid.v2partial.ChannelWidget>.ChannelWidgetKodable_kodable(): IKodable<ru.lorveren.moretv.common.widgets_new.grid.v2partial.ChannelWidget> =
    ChannelWidgetKodable
