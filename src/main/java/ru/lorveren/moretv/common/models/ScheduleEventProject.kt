/*
 * Describes the program in a schedule slot: its text, an optional season and episode, its images
 * and the channel it airs on.
 */
package ru.lorveren.moretv.common.models

import ru.lorveren.moretv.common.ui.Gallery
import ru.lorveren.moretv.purchase_api.models.SubscriptionType

class ScheduleEventProject(
    val projectId: Int?,
    val title: String,
    val description: String,
    val season: String?,
    val episode: String?,
    val gallery: List<GalleryImage>,
    val channel: ChannelDesc?
) {
    /**
     * The embedded channel summary that ScheduleEvent uses to find its channel by id.
     */
    class ChannelDesc(
        val id: Int,
        val channelColorGallery: Gallery,
        val channelBlackWhiteGallery: Gallery,
        val subscriptionType: SubscriptionType
    )
}
