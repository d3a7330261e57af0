/*
 * String codes for payment statuses; each value is spelled exactly like its constant name.
 */
package ru.lorveren.moretv.common.models.annotations;

public @interface PaymentStatusCode {
    String CONFIRMED = "CONFIRMED";
    String REJECTED = "REJECTED";
    String CANCELLED = "CANCELLED";
    String FAILED = "FAILED";
    String INITIALIZED = "INITIALIZED";
}
