/*
 * Forwards vertical swipes and flings on a player overlay to a PlayerSwipeDelegate, but only while
 * sizeMode() reports MINIFIED. Swipes arrive through onSwipe with their delta, while raw touch
 * events feed a gesture detector whose fling callback reports vertical velocity. The base class
 * handles each event first, in every size mode.
 */
package ru.lorveren.moretv.modules.moretvsport

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

import androidx.core.view.GestureDetectorCompat

import ru.lorveren.moretv.common.modules.player.interfaces.overlays.SizeMode
import ru.lorveren.moretv.common.modules.player.types.BaseOverlay
import ru.lorveren.moretv.common.modules.player.types.BaseOverlayReactioneer
import ru.lorveren.moretv.common.types.Point
import ru.lorveren.moretv.common.types.Vector
import ru.lorveren.moretv.modules.player.player.streaming.valvoro.demostreaming.PlayerSwipeDelegate

class PlayerSwipeOverlayReactioneer(owner: BaseOverlay<*, *>,
                                    val context: Context,
                                    val delegate : Any,
                                    val sizeMode: (() -> SizeMode)
) : BaseOverlayReactioneer(owner) {

    /**
     * Built once per instance, it only sees events passed in by onRawEvent, so flings in other
     * size modes go undetected.
     */
    private val detector = GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {

        override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
            (delegate as? PlayerSwipeDelegate)?.onPlayerFling(velocityY)
            return super.onFling(e1, e2, velocityX, velocityY)
        }
    })

    override fun onSwipe(delta: Vector, startPoint: Point<Float>) {
        super.onSwipe(delta, startPoint)
        if (sizeMode() != SizeMode.MINIFIED) return

        (delegate as? PlayerSwipeDelegate)?.onPlayerSwipe(delta.y)
    }

    override fun onRawEvent(event: MotionEvent) {
        super.onRawEvent(event)
        if (sizeMode() != SizeMode.MINIFIED) return
        detector.onTouchEvent(event)

    }

}
