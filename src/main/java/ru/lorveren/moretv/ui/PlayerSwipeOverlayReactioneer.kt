/*
 * Handles gestures on a player overlay by passing swipes and raw touch events to the base
 * reactioneer. Raw events reach the gesture detector only when sizeMode reports MINIFIED. Because
 * sizeMode is a function, the mode is read again on each event.
 */
package ru.lorveren.moretv.ui

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

import androidx.core.view.GestureDetectorCompat

import ru.lorveren.moretv.common.modules.player.interfaces.overlays.SizeMode
import ru.lorveren.moretv.common.modules.player.types.BaseOverlay
import ru.lorveren.moretv.common.modules.player.types.BaseOverlayReactioneer
import ru.lorveren.moretv.common.types.Point
import ru.lorveren.moretv.common.types.Vector

class PlayerSwipeOverlayReactioneer (
    owner: BaseOverlay<*, *>,
    val context: Context,
    val delegate: Any,
    val sizeMode: () -> SizeMode
) : BaseOverlayReactioneer(owner) {

  private val detector =
    GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {})

  override fun onSwipe(delta: Vector, startPoint: Point<Float>) {
    super.onSwipe(delta, startPoint)
    if (sizeMode() == SizeMode.MINIFIED) {
    }
  }

  override fun onRawEvent(event: MotionEvent) {
    super.onRawEvent(event)
    // Outside the minified mode, only the base class handles the event.
    if (sizeMode() != SizeMode.MINIFIED) return
    detector.onTouchEvent(event)
  }
}
