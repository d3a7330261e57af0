package ru.lorveren.moretv.common.models

/**
 * Both free and FREE exist so name lookup accepts either casing; paid tiers share one label.
 */
enum class SubscriptionType(val text: String) {

  free("Бесплатно"),
  FREE("Бесплатно"),
  BASIC("Подписка"),
  PREMIUM("Подписка");

}
