/*
 * Lets callers get the AospSubscriptionState codec from its class reference, as
 * AospSubscriptionState::class.kodable().
 */
@file:JvmName("AospSubscriptionStateKodableKt")

package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

@JvmName("AospSubscriptionStateKodable_kodable")
fun KClass<AospSubscriptionState>.kodable(): IKodable<AospSubscriptionState> = AospSubscriptionStateKodable
