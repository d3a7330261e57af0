package ru.lorveren.moretv.purchase_api.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

/**
 * Separate JVM name, since every KClass<T>.kodable() erases to one signature.
 */
@JvmName("PaymentSubscriptionV3Kodable_kodable")
fun KClass<PaymentSubscriptionV3>.kodable(): IKodable<PaymentSubscriptionV3> = PaymentSubscriptionV3Kodable
