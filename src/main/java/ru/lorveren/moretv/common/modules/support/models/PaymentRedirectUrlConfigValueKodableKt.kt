/*
 * Maps PaymentRedirectUrlConfigValue::class to its JSON codec object, so callers can get the codec
 * from the class reference alone.
 */
@file:JvmName("PaymentRedirectUrlConfigValueKodableKt")

package ru.lorveren.moretv.common.modules.support.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("PaymentRedirectUrlConfigValueKodable_kodable")
fun KClass<PaymentRedirectUrlConfigValue>.kodable(): IKodable<PaymentRedirectUrlConfigValue> =
    PaymentRedirectUrlConfigValueKodable
