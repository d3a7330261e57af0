/*
 * Provides view helpers: a one-shot layout callback, and ordering of candidate views relative to a
 * last-focused rectangle.
 */
package ru.lorveren.moretv.androidtv

import android.view.View
import android.view.ViewTreeObserver
import ru.lorveren.moretv.common.types.Rect
import ru.lorveren.moretv.common.widgets_new.layouts.getFrame

/**
 * The listener removes itself before running the block, so the block runs exactly once per call.
 */
fun View.doOnNextGlobalLayout(block: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            block()
        }
    })
}

private fun targetSquareByIntersection(selfRect: Rect, inter: Rect): Double {
    val intersectionRect = selfRect.intersection(inter)
    // An empty or unbounded overlap scores 0, so that view sorts last in the descending order.
    return if (intersectionRect == Rect.NULL || intersectionRect == Rect.INFINITE) {
        0.0
    } else {
        intersectionRect.height * intersectionRect.width
    }
}

private fun targetSquareByUnion(selfRect: Rect, inter: Rect): Double {
    val unionRect = selfRect.union(inter)
    return if (unionRect == Rect.NULL || unionRect == Rect.INFINITE) {
        // An unusable union scores MAX_VALUE, so that view sorts last.
        Double.MAX_VALUE
    } else {
        unionRect.height * unionRect.width
    }
}

/**
 * If any frame overlaps the rectangle, the largest overlap comes first, so an overlap of 100 ranks
 * ahead of 20. Otherwise the smallest combined bounding area comes first. The sequence is walked
 * twice, so it must be re-iterable.
 */
fun Sequence<View>.sortByNearestSquare(lastFocusedRect: Rect) =
    if (any { it.getFrame().intersects(lastFocusedRect) }) {
        asSequence()
            .sortedByDescending { view ->
                targetSquareByIntersection(view.getFrame(), lastFocusedRect)
            }
    } else {
        asSequence().sortedBy { view ->
            targetSquareByUnion(view.getFrame(), lastFocusedRect)
        }
    }
