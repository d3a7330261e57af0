/*
 * Integer codes for payment method types; 0 marks an undefined method.
 */
package ru.lorveren.moretv.common.models.annotations;

public @interface PaymentMethodType {
    int UNDEFINE = 0;
    int MAP = 1;
    int GOOGLE = 2;
}
