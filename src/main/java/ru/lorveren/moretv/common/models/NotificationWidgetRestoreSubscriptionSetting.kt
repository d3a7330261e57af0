/*
 * Holds an optional list of Int project values, where null differs from an empty list.
 */
package ru.lorveren.moretv.common.models

data class NotificationWidgetRestoreSubscriptionSetting(
    val projects: List<Int>?
)
