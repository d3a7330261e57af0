/*
 * Exposes ExecuteSubscriptionModifierKodable as an extension on the model's KClass, so callers get
 * it through ExecuteSubscriptionModifier::class.kodable().
 */
@file:JvmName("ExecuteSubscriptionModifierKodableKt")

package ru.lorveren.moretv.purchase_api.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("ExecuteSubscriptionModifierKodable_kodable")
fun KClass<ExecuteSubscriptionModifier>.kodable(): IKodable<ExecuteSubscriptionModifier> =
    ExecuteSubscriptionModifierKodable
