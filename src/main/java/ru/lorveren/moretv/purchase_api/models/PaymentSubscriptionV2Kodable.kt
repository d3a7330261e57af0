package ru.lorveren.moretv.purchase_api.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

/**
 * Lets PaymentSubscriptionV2::class supply its IKodable codec; every call returns
 * PaymentSubscriptionV2Kodable.
 */
fun KClass<PaymentSubscriptionV2>.PaymentSubscriptionV2Kodable_kodable(): IKodable<PaymentSubscriptionV2> =
        PaymentSubscriptionV2Kodable
