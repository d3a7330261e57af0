/*
 * Lets PaymentMethod::class.kodable() return the PaymentMethodKodable singleton, under explicit
 * JVM names for both the file and the function.
 */
@file:JvmName("PaymentMethodKodableKt")

package ru.lorveren.moretv.purchase_api.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("PaymentMethodKodable_kodable")
internal fun KClass<PaymentMethod>.kodable(): IKodable<PaymentMethod> = PaymentMethodKodable
