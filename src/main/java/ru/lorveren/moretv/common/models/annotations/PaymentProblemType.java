/*
 * Integer codes that tell a one-off payment problem from a recurrent one.
 */
package ru.lorveren.moretv.common.models.annotations;

public @interface PaymentProblemType {
    int PAYMENT = 0;
    int RECURRENT = 1;
}
