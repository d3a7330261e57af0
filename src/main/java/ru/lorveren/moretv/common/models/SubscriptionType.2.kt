package ru.lorveren.moretv.common.models

/**
 * Is AVOD ?
 */
fun SubscriptionType.isAvod(): Boolean = this != SubscriptionType.BASIC

/**
 * is free ?
 */
fun SubscriptionType.isFree(): Boolean = this == SubscriptionType.FREE || this == SubscriptionType.free

/**
 * is subscription ?
 */
fun SubscriptionType.isSubscription(): Boolean = (this == SubscriptionType.BASIC
        || this == SubscriptionType.PREMIUM)
