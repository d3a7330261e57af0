/*
 * Response item that pairs an image string with a deeplink string.
 */
package ru.lorveren.moretv.luckywidget.data.remote.response

data class WidgetRandomProject(
    val image: String,
    val deeplink: String,
)
