/*
 * Exposes SubscriptionHoldKodable as an extension on the SubscriptionHold class, placed in the
 * SubscriptionHoldKodableKt JVM class.
 */
@file:JvmName("SubscriptionHoldKodableKt")

package ru.lorveren.moretv.purchase_api.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<SubscriptionHold>.SubscriptionHoldKodable_kodable(): IKodable<SubscriptionHold> {
    return SubscriptionHoldKodable
}
