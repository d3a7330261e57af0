package ru.lorveren.moretv.purchase_api.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

// Returns the generated Kodable instance for PaymentSubscriptionV1
fun KClass<PaymentSubscriptionV1>.PaymentSubscriptionV1Kodable_kodable(): IKodable<PaymentSubscriptionV1> = PaymentSubscriptionV1Kodable
