/*
 * Turns a view's touch stream into callbacks that subclasses override. Events with more than one
 * pointer go only to a pinch detector. It reports zoom in or out by scale factor, then zoom end.
 * Single-pointer events are sorted by action into down, swipe, cancel, and a release that counts
 * as either a click or a drag end. The start point and drag flag reset on each down, and the
 * previous point updates after every single-pointer event, so deltas rely on events arriving in
 * order.
 */
package ru.lorveren.moretv.common.types

import android.content.Context
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import ru.lorveren.moretv.common.extensions.dp

abstract class DefaultGestureRecognizer(context: Context) : View.OnTouchListener {

    var lastEvent: MotionEvent? = null
        private set

    private var wasDragged: Boolean = false

    private var startPoint: Point<Float> = Point(Float.NaN, Float.NaN)
    /**
     * Previous raw screen position; it stays NaN until the first single-pointer event sets it.
     */
    private var oldPoint: Point<Float> = Point(Float.NaN, Float.NaN)
    val lastPoint: Point<Double>
        get() = Point(oldPoint.x.toDouble(), oldPoint.y.toDouble())

    private val scaleListener = object : ScaleGestureDetector.OnScaleGestureListener {

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            when {
                // A factor of exactly 1 triggers neither callback.
                detector.scaleFactor > 1 -> onZoomIn(detector.scaleFactor)
                detector.scaleFactor < 1 -> onZoomOut(detector.scaleFactor)
            }
            return true
        }

        override fun onScaleBegin(detector: ScaleGestureDetector) = true

        override fun onScaleEnd(detector: ScaleGestureDetector) = onZoomEnd()

    }

    private val scaleDetector = ScaleGestureDetector(context, scaleListener)


    /**
     * Always consumes the event. Multi-pointer events skip onRawEvent, lastEvent and point
     * tracking.
     */
    final override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.pointerCount > 1) {
            scaleDetector.onTouchEvent(event)
            return true
        }
        onRawEvent(event)
        lastEvent = event
        val point = Point(event.rawX, event.rawY)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                wasDragged = false
                startPoint = point
                onTouchDown()
            }
            MotionEvent.ACTION_MOVE -> {
                // Measured from the previous event, not from the down point.
                val delta = Vector(oldPoint, point)
                // Compares squared distances, so a drift of 2dp stays a click while 3dp or more
                // makes the gesture a drag, which then lasts until the next down.
                if (!wasDragged && Vector(startPoint, point).lengthSquare >= CLICK_ACTION_THRESHOLD) {
                    wasDragged = true
                }
                onSwipe(delta, startPoint)
            }
            MotionEvent.ACTION_UP -> {
                val delta = Vector(startPoint, point)
                if (!wasDragged) {
                    onClick()
                } else {
                    onTouchUp(delta)
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                onCancel(Vector(startPoint, point))
            }
        }
        oldPoint = point
        return true
    }

    open fun onRawEvent(event: MotionEvent) {}

    open fun onTouchDown() {}

    open fun onTouchUp(delta: Vector) {}

    open fun onCancel(delta: Vector) {}

    open fun onSwipe(delta: Vector, startPoint: Point<Float>) {}

    open fun onClick() {}

    open fun onZoomIn(zoomLength: Float) {}

    open fun onZoomOut(zoomLength: Float) {}

    open fun onZoomEnd() {}

    companion object {
        // Squared movement distance above which a touch counts as a drag rather than a click
        private val CLICK_ACTION_THRESHOLD = 3f.dp * 3f.dp
    }

}
