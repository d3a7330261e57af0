/*
 * Lists the seven kinds of field that a SubscriptionFieldInfo can carry.
 */
package ru.lorveren.moretv.subscription_manager.mobile.domain.models

enum class SubscriptionFieldType {
    PROMOCODE,
    PERIOD,
    PRICE,
    AUTO_RENEW,
    START_OR_END_DATE,
    PAYMENT_TYPE,
    HOLD
}
