/*
 * Exposes FilterSubscriptionTypeKodable as an extension on FilterSubscriptionType::class, under a
 * fixed Java class name.
 */
@file:JvmName("FilterSubscriptionTypeKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<FilterSubscriptionType>.FilterSubscriptionTypeKodable_kodable(): IKodable<FilterSubscriptionType> = FilterSubscriptionTypeKodable
