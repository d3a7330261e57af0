/*
 * Integer payment system IDs; MAP and GOOGLE share their values with PaymentMethodType.
 */
package ru.lorveren.moretv.common.models.annotations;

public @interface PaymentSystemId {
    int MAP = 1;
    int GOOGLE = 2;
}
