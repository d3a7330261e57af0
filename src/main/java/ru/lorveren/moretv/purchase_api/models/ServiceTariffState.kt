/*
 * Tariff states; ServiceTariffStateKodable maps unmatched names to UNAVAILABLE.
 */
package ru.lorveren.moretv.purchase_api.models

enum class ServiceTariffState{
  AVAILABLE,
  AVAILABLE_EXCHANGE,
  ACTIVE,
  DEFERRED,
  ACTIVE_OTHER_PLATFORM,
  DEFERRED_OTHER_PLATFORM,
  UNAVAILABLE
}
