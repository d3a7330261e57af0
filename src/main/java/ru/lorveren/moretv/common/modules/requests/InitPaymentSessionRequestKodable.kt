package ru.lorveren.moretv.common.modules.requests

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

/**
 * Fixed JVM name, since every KClass receiver erases to the same signature.
 */
@JvmName("InitPaymentSessionRequestKodable_kodable")
fun KClass<InitPaymentSessionRequest>.kodable(): IKodable<InitPaymentSessionRequest> = InitPaymentSessionRequestKodable
