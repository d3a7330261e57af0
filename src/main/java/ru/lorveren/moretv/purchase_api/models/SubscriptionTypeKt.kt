/*
 * Classifies a SubscriptionType: isAvod holds for FREE and PREMIUM, isSubscription for BASIC and
 * PREMIUM.
 */
@file:JvmName("SubscriptionTypeKt")

package ru.lorveren.moretv.purchase_api.models

fun SubscriptionType.isFree() = this == SubscriptionType.FREE
fun SubscriptionType.isAvod() = this != SubscriptionType.BASIC
fun SubscriptionType.isSubscription() = this == SubscriptionType.BASIC || this == SubscriptionType.PREMIUM
