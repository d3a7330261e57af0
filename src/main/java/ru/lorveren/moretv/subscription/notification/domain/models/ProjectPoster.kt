/*
 * Pairs a project title with its poster string for display in the widget.
 */
package ru.lorveren.moretv.subscription.notification.domain.models

data class ProjectPoster(
    val title: String,
    val poster: String,
)
