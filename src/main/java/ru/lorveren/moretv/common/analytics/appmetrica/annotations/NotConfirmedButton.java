/*
 * Holds one string constant as a field of an annotation type, so callers can refer to it by name.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.annotations;

public @interface NotConfirmedButton {
    String SEND_EMAIL_AGAIN = "send_email_again";
}
