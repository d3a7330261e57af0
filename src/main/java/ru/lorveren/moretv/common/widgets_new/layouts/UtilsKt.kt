/*
 * Android view and layout helpers: size and inset arithmetic, set diffing and hashing,
 * property-change delegates, and View extensions that read and write frames, convert points
 * between views and walk parent chains. Frame and position values go through .px when read from a
 * View and through .dp when written back. Every delegate factory builds an OnChangeDelegate, and
 * the forms without an initial value start from null cast to T.
 */
package ru.lorveren.moretv.common.widgets_new.layouts

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import kotlin.properties.ReadWriteProperty
import ru.lorveren.moretv.common.extensions.dp
import ru.lorveren.moretv.common.extensions.px
import ru.lorveren.moretv.common.types.Point
import ru.lorveren.moretv.common.types.Rect
import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.core.ComplexLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.Direction
import ru.lorveren.moretv.common.widgets_new.layouts.core.LayoutWindow

/**
 * Grows the size by the insets: width gains left plus right and height gains top plus bottom, so
 * negative insets, as from inverted, shrink it.
 */
fun Size<Double>.addingInsets(insets: UIEdgeInsets): Size<Double> {
    return Size(
        width + insets.left + insets.right,
        height + insets.top + insets.bottom
    )
}

// added: new items not present before; deleted: old items no longer present
fun <T> Iterable<T>.diff(newItems: Iterable<T>): Diff<T> {
    // Both results are Sets, so duplicates collapse and order is not kept; for example, old [1, 2,
    // 3] and new [2, 3, 4] give added {4} and deleted {1}.
    return Diff(newItems.subtract(this.toSet()), this.subtract(newItems.toSet()))
}

// Sum of each element multiplied by increasing powers of 31
fun Collection<Int>.reduceHash(): Int {
    var multiplier = 1
    var result = 0
    // Int arithmetic wraps on overflow, so long lists still return a value; [1, 2] gives 1*1 +
    // 2*31 = 63, and an empty collection gives 0.
    for (value in this) {
        result += value * multiplier
        multiplier *= 31
    }
    return result
}

/**
 * Keeps only the windows whose isActive is true, in their original order.
 */
val Collection<LayoutWindow>.active: List<LayoutWindow>
    get() = filter { it.isActive }

fun LayoutWindow.horizontalScroll(): ComplexLayout
{
    // Reuses this layout when it is already a horizontal ComplexLayout, so repeated calls never
    // nest; anything else becomes the single child of a new horizontal one.
    return when {
        this is ComplexLayout && direction == Direction.horizontal -> this
        else -> ComplexLayout(listOf(this), Direction.horizontal)
    }
}

/**
 * Negates every side, so addingInsets with the result undoes an earlier addingInsets with the
 * original insets.
 */
fun UIEdgeInsets.inverted(): UIEdgeInsets {
    return UIEdgeInsets(-top, -left, -bottom, -right)
}

fun <T> onChange(initialValue: T, didSet: (T, T) -> Unit): ReadWriteProperty<Any?, T> =
    OnChangeDelegate(initialValue, didSet)

fun <T> didSet(initialValue: T, didSet: (T) -> Unit): ReadWriteProperty<Any?, T> =
    OnChangeDelegate(initialValue) { _, newValue -> didSet(newValue) }

/**
 * Starts from null cast to T, so the first old value handed to the callback is null.
 */
fun <T> onChange(didSet: (T, T) -> Unit) =
    onChange<T>(null as T, didSet)

fun <T> didSet(didSet: (T) -> Unit) =
    onChange<T> { _, newValue -> didSet(newValue) }

/**
 * Hands the callback the value being replaced rather than the new one.
 */
fun <T> willSet(willSet: (T) -> Unit) =
    onChange<T> { oldValue, _ -> willSet(oldValue) }

var View.isHidden
    get() = visibility != View.VISIBLE
    set(value) {
        // Hiding uses GONE, so the view gives up its layout space; the getter also reports
        // INVISIBLE views as hidden.
        visibility = if (value) View.GONE else View.VISIBLE
    }

var View.frame: Rect
    get() = Rect(
        Point(left.px, top.px),
        Size(width.px, height.px)
    )
    set(value) {
        // Values are written through .dp, while the getter reads them through .px.
        val w = value.size.width.dp
        val h = value.size.height.dp
        val l = value.origin.x.dp
        val t = value.origin.y.dp
        val layoutParams = this.layoutParams
        if (layoutParams != null) {
            layoutParams.height = h
            layoutParams.width = w
            // Only margin-capable params can hold the origin; for other param types, only the size
            // part of the frame is applied.
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.leftMargin = l
                layoutParams.topMargin = t
            }
            // Reassigning the same object is what makes the view pick up the changed size and
            // margins.
            this.layoutParams = layoutParams
        } else {
            // Params are matched to the parent's type so that the parent accepts them; each choice
            // is a MarginLayoutParams, which is what lets setMargins place the origin.
            this.layoutParams = when (parent) {
                is FrameLayout -> FrameLayout.LayoutParams(w, h)
                is LinearLayout -> LinearLayout.LayoutParams(w, h)
                is RelativeLayout -> RelativeLayout.LayoutParams(w, h)
                else -> ViewGroup.MarginLayoutParams(w, h)
            }.apply {
                setMargins(l, t, 0, 0)
            }
        }
    }

fun View.absolutePosition(): Point<Double> {
    val location = IntArray(2)
    getLocationInWindow(location)
    return Point(location[0].px, location[1].px)
}

/**
 * Shifts the point from the space of from into this view's space using their window positions;
 * with from at (100, 50), this at (40, 20) and point (10, 10), the result is (70, 40).
 */
fun View.convert(point: Point<Double>, from: View): Point<Double> {
    val pos1 = absolutePosition()
    val pos2 = from.absolutePosition()
    return Point(
        point.x + pos2.x - pos1.x,
        point.y + pos2.y - pos1.y
    )
}

fun View.pointInside(point: Point<Double>, with: View? = null): Boolean {
    val position = if (with != null) convert(point, with) else point
    val width = frame.size.width
    val height = frame.size.height
    // Both edges are inclusive, so a point lying exactly at width or height still counts as
    // inside.
    return position.x in 0.0..width && position.y in 0.0..height
}

fun View.postIfInLayout(action: () -> Unit) {
    // Defers to the message queue during a layout pass or before the first layout, and otherwise
    // runs the action at once on the calling thread.
    if (isInLayout || !isLaidOut) post { action() } else action()
}

var ViewGroup.clipToBounds: Boolean
    get() = clipToPadding || clipToOutline
    set(value) {
        clipChildren = value
        clipToPadding = value
        clipToOutline = value
    }

inline fun <reified T> View.closest(): T? {
    var view: Any? = this
    // The search includes this view itself, and a final parent that is not a View is still tested
    // against T before the walk ends.
    while (view != null) {
        if (view is T) return view
        else view = (view as? View)?.parent
    }
    return null
}

fun View.parents(): List<View> {
    // Returns ancestors nearest first, excluding this view, and stops at the first parent that is
    // not a View.
    val parent: View = parent as? View ?: return emptyList()
    val result = mutableListOf(parent)
    var view: View = parent
    while (view.parent != null) {
        val aux = view.parent as? View ?: break
        result.add(aux)
        view = aux
    }
    return result
}

fun Double.stack(repeat: Int, spacing: Double): Double {
    if (repeat <= 0) return 0.0
    val r = repeat.toDouble()
    // n items with n - 1 gaps: 3 items of 10 with spacing 2 give 34, and a single item gives just
    // its own size.
    return this * r + spacing * (r - 1)
}
