/*
 * Lets PaymentTrial::class hand back the PaymentTrialKodable singleton as its codec.
 */
package ru.lorveren.moretv.common.models.purchases

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<PaymentTrial>.PaymentTrialKodable_kodable(): IKodable<PaymentTrial> = PaymentTrialKodable
