/*
 * Exposes AospSubscriptionPaymentMethodTypeKodable as the decoder and encoder looked up from
 * AospSubscriptionPaymentMethodType::class.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<AospSubscriptionPaymentMethodType>.AospSubscriptionPaymentMethodTypeKodable_kodable(): IKodable<AospSubscriptionPaymentMethodType> = AospSubscriptionPaymentMethodTypeKodable
