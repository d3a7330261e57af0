/*
 * Holds the texts, optional posters and button labels that one subscription notification widget
 * renders.
 */
package ru.lorveren.moretv.subscription.notification.domain.models

data class SubscriptionNotificationWidgetInfo(
    val isNew: Boolean,
    val title: String,
    val text: String?,
    val projects: List<ProjectPoster>?,
    val buttonRestore: String,
    val buttonClose: String,
)
