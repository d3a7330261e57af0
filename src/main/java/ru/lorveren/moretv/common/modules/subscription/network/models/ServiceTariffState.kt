/*
 * Lists the states a service tariff can have, matched by exact constant name.
 */
package ru.lorveren.moretv.common.modules.subscription.network.models

enum class ServiceTariffState {
    AVAILABLE,
    AVAILABLE_EXCHANGE,
    ACTIVE,
    DEFERRED,
    ACTIVE_OTHER_PLATFORM,
    DEFERRED_OTHER_PLATFORM,
    UNAVAILABLE
}
