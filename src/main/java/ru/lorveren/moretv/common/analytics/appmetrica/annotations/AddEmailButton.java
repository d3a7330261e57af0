/*
 * Groups three string constants as fields of an annotation type, which makes them implicitly
 * public static final.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.annotations;

public @interface AddEmailButton {
    String OK = "email_ok";
    String SAVE_EMAIL = "email_save";
    String ADD_EMAIL = "type_email";
}
