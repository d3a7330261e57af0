/*
 * Scroll helpers for ComplexScrollView that convert Point values with dp and pass them to the
 * view's integer scrollTo or smoothScrollTo, depending on the animated flag. scrollRectToVisible
 * compares a target rect with the visible rect built from contentOffset and frame size. It scrolls
 * only by the distance needed to bring the target inside that visible rect.
 */
package ru.lorveren.moretv.common.widgets_new.layouts.core

import ru.lorveren.moretv.common.extensions.dp
import ru.lorveren.moretv.common.types.Point
import ru.lorveren.moretv.common.types.Rect
import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.types.center
import ru.lorveren.moretv.common.types.rectFromCenterWithSize

fun ComplexScrollView.scrollAnimatedTo(point: Point<Double>) = scrollAnimatedTo(point.x.dp, point.y.dp)

fun ComplexScrollView.scrollAnimatedTo(x: Int, y: Int) {
    this.smoothScrollTo(x, y)
}

fun ComplexScrollView.scrollToTop() {
    scrollTo(0, 0, true)
}

fun ComplexScrollView.scrollTo(point: Point<Double>, animated: Boolean) {
    scrollTo(point.x.dp, point.y.dp, animated)
}

fun ComplexScrollView.scrollTo(x: Int, y: Int, animated: Boolean) {
    if (animated) {
        this.scrollAnimatedTo(x, y)
    } else {
        this.scrollTo(x, y)
    }
}

fun ComplexScrollView.scrollRectToVisible(rect: Rect, animated: Boolean) {
    val visibleRect = Rect(
            contentOffset,
            frame.size
    )

    // The target is capped at the viewport size so that an oversized rect is centred instead of
    // edge-aligned. For example, a viewport spanning 0..100 and a rect spanning 100..400 give a
    // centred box at 200..300, so dx = 300 - 100 = 200.
    val visibleTinyRect = Size((visibleRect.width).coerceAtMost(rect.width), (visibleRect.height).coerceAtMost(rect.height))

    val tinyRect = rect.center.rectFromCenterWithSize(visibleTinyRect)

    val dx = if (tinyRect.minX < visibleRect.minX) tinyRect.minX - visibleRect.minX
    else if (tinyRect.maxX > visibleRect.maxX) tinyRect.maxX - visibleRect.maxX
    else 0.0

    val dy = if (tinyRect.minY < visibleRect.minY) tinyRect.minY - visibleRect.minY
    else if (tinyRect.maxY > visibleRect.maxY) tinyRect.maxY - visibleRect.maxY
    else 0.0

    // The check runs after the dp conversion to Int, so offsets that round to zero cause no
    // scroll.
    if (dx.dp != 0 || dy.dp != 0) {
        scrollTo(
            (visibleRect.minX + dx).dp,
            (visibleRect.minY + dy).dp,
            animated
        )
    }
}
