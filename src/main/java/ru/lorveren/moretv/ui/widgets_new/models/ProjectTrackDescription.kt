/*
 * Immutable wrapper around one non-null Track.
 */
package ru.lorveren.moretv.ui.widgets_new.models

import ru.lorveren.moretv.common.models.Track

class ProjectTrackDescription(
    val track: Track
)
