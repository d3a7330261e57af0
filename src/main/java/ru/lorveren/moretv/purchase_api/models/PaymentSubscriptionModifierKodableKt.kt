/*
 * Returns the model's converter through a kodable() extension on its KClass.
 */
@file:JvmName("PaymentSubscriptionModifierKodableKt")

package ru.lorveren.moretv.purchase_api.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("PaymentSubscriptionModifierKodable_kodable")
fun KClass<PaymentSubscriptionModifier>.kodable(): IKodable<PaymentSubscriptionModifier> {
        // Returns the singleton object, so every call gives the same instance.
        return PaymentSubscriptionModifierKodable
    }
