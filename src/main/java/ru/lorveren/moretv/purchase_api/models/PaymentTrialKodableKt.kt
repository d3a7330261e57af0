/*
 * Exposes PaymentTrialKodable through an extension on PaymentTrial's KClass, under a fixed JVM
 * class name.
 */
@file:JvmName("PaymentTrialKodableKt")

package ru.lorveren.moretv.purchase_api.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<PaymentTrial>.PaymentTrialKodable_kodable(): IKodable<PaymentTrial> = PaymentTrialKodable
