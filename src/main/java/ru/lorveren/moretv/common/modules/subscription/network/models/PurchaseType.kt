/*
 * Kind of purchase a tariff is offered under. DEFAULT also absorbs unrecognised values when read.
 */
package ru.lorveren.moretv.common.modules.subscription.network.models

enum class PurchaseType {
    WINBACK_OFFER,
    DEFAULT
}
