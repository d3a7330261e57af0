/*
 * Access tier with its UI label. Both `free` and `FREE` count as free, and `isAvod` is true for
 * every tier except `BASIC`, which includes `PREMIUM`.
 */
package ru.lorveren.moretv.common.models

enum class SubscriptionType(val text: String) {

  free("Бесплатно"),
  FREE("Бесплатно"),
  BASIC("Подписка"),
  PREMIUM("Подписка");

}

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
