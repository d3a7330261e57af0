/*
 * Shared View helpers for TV focus feedback. startFocusAnimation scales and lifts a focused view
 * over 150 ms, restores it on focus loss, and recolours it only when it is a CardView. The other
 * helpers resolve a drawable and set z from the current focus.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.views

import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import ru.lorveren.moretv.R

private const val FOCUS_ANIM_DELAY_MILLIS = 150L

fun View.startFocusAnimation(
    gainFocus: Boolean,
    expandRateY: Float,
    expandRateX: Float = expandRateY
) {
    val cardView = if (this is CardView) this else null
    cardView?.setCardBackgroundColor(
        ResourcesCompat.getColor(
            context.resources,
            if (gainFocus) R.color.selected else R.color.dark_l2,
            null
        )
    )
    if (gainFocus) {
        animate().scaleY(expandRateY).scaleX(expandRateX).translationZ(5F)
            .setDuration(FOCUS_ANIM_DELAY_MILLIS)
    } else {
        animate().scaleY(1F).scaleX(1F).translationZ(0F).setDuration(FOCUS_ANIM_DELAY_MILLIS)
    }
}

fun View.useDrawable(idDrawable: Int) = ResourcesCompat.getDrawable(context.resources, idDrawable, null)

fun View.setupFocusState(z: Float = 5F) {
    // hasFocus is also true when a child holds focus, so a focused child lifts this view.
    setZ(if (hasFocus()) z else 0F)
}
