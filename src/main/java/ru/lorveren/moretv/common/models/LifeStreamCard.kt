/*
 * Card data for a live stream; only minAge is nullable, and every other property is required.
 */
package ru.lorveren.moretv.common.models

class LifeStreamCard(
    val title: String,
    val startTime: String,
    val percentViewed: Int,
    val minAge: String?,
    val channel: Channel,
    val gallery: List<GalleryImage>,
    val project: Project,
    val subscriptionType: SubscriptionType
)
