/*
 * One labeled subscription field: its kind, label and text value; the boolean and extra string
 * values are null unless passed.
 */
package ru.lorveren.moretv.subscription_manager.mobile.domain.models

data class SubscriptionFieldInfo(
    val fieldType: SubscriptionFieldType,
    val fieldLabel: String,
    val fieldStringValue: String,
    val fieldBooleanValue: Boolean? = null,
    val fieldOptionalStringValue: String? = null
)
