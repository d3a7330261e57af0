/*
 * Holds only the track that a cover play button refers to.
 */
package ru.lorveren.moretv.ui.widgets_new.models

import ru.lorveren.moretv.common.models.Track

class CoverPlayButton(val track: Track)
