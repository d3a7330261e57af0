/*
 * Carries one playback item's titles, track duration, viewed percentage, track id and gallery
 * images.
 */
package ru.lorveren.moretv.common.models

class ResumePlaybackItem(
        val title: String,
        val subTitle: String,
        val trackDuration: Int,
        val percentViewed: Int,
        val trackId: Int,
        val gallery: Array<GalleryImage>
)
