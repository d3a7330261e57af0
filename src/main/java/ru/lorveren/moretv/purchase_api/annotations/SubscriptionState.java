/*
 * Ten subscription state strings, each identical to its constant's name, so text holding a state
 * compares equal to the matching constant. StringDef lets lint flag other literals wherever the
 * annotation is applied. With no Retention given, Java's default class retention holds.
 */
package ru.lorveren.moretv.purchase_api.annotations;

import androidx.annotation.StringDef;

@StringDef({
        SubscriptionState.NEW_NOT_INITIALIZED,
        SubscriptionState.INTRODUCTORY_PRICE,
        SubscriptionState.NEW_FULL_PRICE,
        SubscriptionState.NEW_TRIAL,
        SubscriptionState.NEW_PROMOCODE,
        SubscriptionState.RENEWED,
        SubscriptionState.BILLING_RETRY,
        SubscriptionState.HOLD,
        SubscriptionState.APPLE_PROMO_OFFER,
        SubscriptionState.EXPIRED
})
public @interface SubscriptionState {
    String NEW_NOT_INITIALIZED = "NEW_NOT_INITIALIZED";
    String INTRODUCTORY_PRICE = "INTRODUCTORY_PRICE";
    String NEW_FULL_PRICE = "NEW_FULL_PRICE";
    String NEW_TRIAL = "NEW_TRIAL";
    String NEW_PROMOCODE = "NEW_PROMOCODE";
    String RENEWED = "RENEWED";
    String BILLING_RETRY = "BILLING_RETRY";
    String HOLD = "HOLD";
    String APPLE_PROMO_OFFER = "APPLE_PROMO_OFFER";
    String EXPIRED = "EXPIRED";
}
