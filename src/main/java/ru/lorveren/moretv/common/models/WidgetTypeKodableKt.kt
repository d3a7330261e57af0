/*
 * Lets callers get the shared WidgetTypeKodable object by calling WidgetType::class.kodable().
 */
@file:JvmName("WidgetTypeKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("WidgetTypeKodable_kodable")
fun KClass<WidgetType>.kodable(): IKodable<WidgetType> = WidgetTypeKodable
