/*
 * Bundles a track with an optional project title and an isFromAvod flag defaulting to false.
 */
package ru.lorveren.moretv.common.widgets_new.play

import ru.lorveren.moretv.common.models.Track

class CoverPlayButton(
    val track: Track,
    val projectTitle: String? = null,
    val isFromAvod: Boolean = false)
