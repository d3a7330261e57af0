/*
 * Lets callers reach the SubscriptionType codec from the class reference, as
 * SubscriptionType::class.kodable().
 */
@file:JvmName("SubscriptionTypeKodableKt")

package ru.lorveren.moretv.purchase_api.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

@Suppress("NOTHING_TO_INLINE")
@JvmName("SubscriptionTypeKodable_kodable")
inline fun KClass<SubscriptionType>.kodable(): IKodable<SubscriptionType> = SubscriptionTypeKodable
