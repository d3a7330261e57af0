package ru.lorveren.moretv.purchase_api.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

/**
 * Gives SubscriptionModifier::class.kodable() the shared codec; JvmName keeps this overload
 * distinct on the JVM, where KClass type arguments are erased.
 */
@Suppress("NOTHING_TO_INLINE")
@JvmName("SubscriptionModifierKodable_kodable")
inline fun KClass<SubscriptionModifier>.kodable(): IKodable<SubscriptionModifier> = SubscriptionModifierKodable
