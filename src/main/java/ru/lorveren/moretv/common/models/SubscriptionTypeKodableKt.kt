/*
 * Lets `SubscriptionType::class.kodable()` look up the `SubscriptionTypeKodable` adapter.
 */
@file:JvmName("SubscriptionTypeKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("SubscriptionTypeKodable_kodable")
fun KClass<SubscriptionType>.kodable(): IKodable<SubscriptionType> = SubscriptionTypeKodable
