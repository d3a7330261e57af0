/*
 * Exposes PaymentKodable as an extension on the Payment class reference.
 */
@file:JvmName("PaymentKodableKt")

package ru.lorveren.moretv.common.models.purchases

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<Payment>.PaymentKodable_kodable(): IKodable<Payment> = PaymentKodable
