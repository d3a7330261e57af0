/*
 * Holds a slider's id, active flag and slides, plus mutable badge, focus and scroll state that the
 * decoder never sets.
 */
package ru.lorveren.moretv.common.models

class Slider(
    val id: Int,
    val isActive: Boolean,
    val slides: List<Slide>
) : WithHideSubscriptionBadge {

    override var hideBadge: Boolean = false

    var focusedSlidePosition = 0
    var scrollState: Any? = null
}
