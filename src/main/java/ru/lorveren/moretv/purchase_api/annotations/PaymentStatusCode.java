/*
 * String status codes checked by lint through StringDef, each value equal to its constant's name;
 * with no Retention given, Java's default class retention applies.
 */
package ru.lorveren.moretv.purchase_api.annotations;

import androidx.annotation.StringDef;

@StringDef({
        PaymentStatusCode.INITIALIZED,
        PaymentStatusCode.CONFIRMED,
        PaymentStatusCode.REJECTED,
        PaymentStatusCode.FAILED,
        PaymentStatusCode.CANCELLED
})
public @interface PaymentStatusCode {
    String INITIALIZED = "INITIALIZED";
    String CONFIRMED = "CONFIRMED";
    String REJECTED = "REJECTED";
    String FAILED = "FAILED";
    String CANCELLED = "CANCELLED";
}
