/*
 * Like ProjectViewModel plus a Season and an integer progress, but without data-class equality.
 */
package ru.lorveren.moretv.common.models

class ProjectWithProgressViewModel(
    val image: String,
    val title: String,
    val episode: Season,
    val progress: Int,
    val subscriptionStatus: SubscriptionStatus
)
