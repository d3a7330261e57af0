/*
 * Data holder pairing a project's image and title with its SubscriptionStatus.
 */
package ru.lorveren.moretv.common.models

data class ProjectViewModel(
    val image: String,
    val title: String,
    val status: SubscriptionStatus

)
