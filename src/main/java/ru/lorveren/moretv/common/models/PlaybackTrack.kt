/*
 * Immutable track record. seasonId and view may be null, and availability overrides the
 * WithAvailability member.
 */
package ru.lorveren.moretv.common.models

import ru.lorveren.moretv.common.ui.Gallery

class PlaybackTrack(
    val id: Int,
    val hubId: String,
    val seasonId: Int?,
    val title: String,
    val description: String,
    val duration: Int,
    val trackFreezeGallery: Gallery,
    val view: TrackView?,
    override val availability: Availability
) : WithAvailability
