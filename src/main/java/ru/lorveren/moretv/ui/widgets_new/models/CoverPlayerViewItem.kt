/*
 * Immutable holder wrapping one optional Track, so it may carry no track.
 */
package ru.lorveren.moretv.ui.widgets_new.models

import ru.lorveren.moretv.common.models.Track

class CoverPlayerViewItem(
    val track: Track?
)
