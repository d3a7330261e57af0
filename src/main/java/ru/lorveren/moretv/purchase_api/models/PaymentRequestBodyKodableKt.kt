/*
 * Lets code holding PaymentRequestBody::class get its codec, which is always the
 * PaymentRequestBodyKodable object.
 */
@file:JvmName("PaymentRequestBodyKodableKt")

package ru.lorveren.moretv.purchase_api.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<PaymentRequestBody>.PaymentRequestBodyKodable_kodable(): IKodable<PaymentRequestBody> =
	PaymentRequestBodyKodable
