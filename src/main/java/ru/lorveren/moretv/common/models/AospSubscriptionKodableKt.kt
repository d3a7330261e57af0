/*
 * Exposes AospSubscriptionKodable as the decoder looked up from AospSubscription::class.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<AospSubscription>.AospSubscriptionKodable_kodable(): IKodable<AospSubscription> = AospSubscriptionKodable
