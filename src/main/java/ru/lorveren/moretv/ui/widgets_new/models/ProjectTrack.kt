/*
 * Immutable holder of a Track, an Int position and an optional title that defaults to null.
 */
package ru.lorveren.moretv.ui.widgets_new.models

import ru.lorveren.moretv.common.models.Track

class ProjectTrack(
    val track: Track,
    val position: Int,
    val projectTitle: String? = null
)
