/*
 * String codes for subscription states, each equal to its constant's name. Because this annotation
 * type declares no elements, the constants are implicitly public, static and final.
 */
package ru.lorveren.moretv.common.models.annotations;

public @interface SubscriptionState {
    String NEW_FULL_PRICE = "NEW_FULL_PRICE";
    String NEW_TRIAL = "NEW_TRIAL";
    String NEW_PROMOCODE = "NEW_PROMOCODE";
    String NEW_NOT_INITIALIZED = "NEW_NOT_INITIALIZED";
    String APPLE_PROMO_OFFER = "APPLE_PROMO_OFFER";
    String RENEWED = "RENEWED";
    String BILLING_RETRY = "BILLING_RETRY";
    String EXPIRED = "EXPIRED";
    String INTRODUCTORY_PRICE = "INTRODUCTORY_PRICE";
}
