/*
 * Lays out a list of child layouts one after another, vertically or horizontally, inside a lazily
 * created ScrollView or HorizontalScrollView that sits in the parent layout's content view.
 * arrange() measures and positions the children and sizes the scroll content. The parent then
 * calls setVisibleRect, which starts onLayoutChanged: it passes each child the part of itself that
 * is on screen and, once after each arrange, restores TV focus. The scroll view reports scrolling
 * back through containerScrolled, which updates the offset, recomputes visible parts and tells the
 * delegate. On TV, a global focus listener records the frame of the last focused widget so focus
 * can return there after re-layout, saved state or a focus request.
 */
package ru.lorveren.moretv.common.widgets_new.layouts.core

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.core.view.ViewCompat
import androidx.core.view.children
import java.util.Date
import kotlin.math.max
import kotlin.math.min
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.App
import ru.lorveren.moretv.common.extensions.dp
import ru.lorveren.moretv.common.extensions.millis
import ru.lorveren.moretv.common.extensions.px
import ru.lorveren.moretv.common.extensions.removeFromSuperView
import ru.lorveren.moretv.common.types.Point
import ru.lorveren.moretv.common.types.Rect
import ru.lorveren.moretv.common.types.ResettableLazy
import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.clipToBounds
import ru.lorveren.moretv.common.widgets_new.layouts.frame
import ru.lorveren.moretv.common.widgets_new.layouts.getActive
import ru.lorveren.moretv.common.widgets_new.layouts.isHidden
import ru.lorveren.moretv.common.widgets_new.layouts.parents
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView

/**
 * Becomes delegate and parent of every child layout, so the children's place, remove, scroll and
 * focus callbacks come through here.
 */
open class ComplexLayout(
    layouts: List<LayoutWindow>,
    val direction: Direction = Direction.vertical,
    insets: UIEdgeInsets = UIEdgeInsets.ZERO,
    private val subLayoutsSpacing: Int = 0
) : LayoutWindow(layouts, insets), ComplexLayoutDelegate, KodeinGlobalAware,
    ViewTreeObserver.OnGlobalFocusChangeListener {
    /**
     * Set at the end of arrange() and used up by the next checkIfAfterArrange(). While it is set,
     * focusOnContent leaves focus restore to that call.
     */
    private var isAfterArrange = false
    /**
     * Time, from Date().millis(), when a non-null focused rect was last recorded. focusTimeOf
     * compares it across nested layouts to find the one focused most recently.
     */
    private var lastFocusTime: Long = 0
    override var layoutDelegate: WidgetLayoutDelegate? = null

    init {
        subLayouts.forEach {
            it.layoutDelegate = this
            it.parentLayout = this
        }
    }

    /**
     * Visible part of this layout in its own coordinates, as given by the parent. It is shifted by
     * the content offset before being matched against child frames.
     */
    private var visibleRect = Rect.ZERO
    /**
     * Written only by containerScrolled and the state setter. arrange() reapplies it to the scroll
     * view.
     */
    var scrollOffset: Point<Double> = Point(0.0, 0.0)
        private set
    /**
     * Derived from the child list through getUuid.
     */
    override val uuid: Int = subLayouts.getUuid()
    /**
     * Clearing to Rect.NULL leaves previousFocusedRect and lastFocusTime as they were. Only a real
     * rect refreshes them.
     */
    protected open var lastFocusedRect: Rect = Rect.NULL
        set(rect) {
            field = rect
            if (!rect.isNull()) setPreviousFocusedRect(rect)
        }
    /**
     * Keeps the last non-null focused rect. focusOnContent checks it to decide whether to steer
     * focus.
     */
    private var previousFocusedRect: Rect = Rect.NULL
    /**
     * Keeps the scroll view's frame equal to the layout frame.
     */
    override var layoutFrame: Rect
        get() = super.layoutFrame
        set(value) {
            super.layoutFrame = value
            widgetsScrollView.frame = value
        }
    /**
     * Parent frame size, or this layout's own frame size at the root. It caps the cross-axis
     * extent and sizes children across it.
     */
    private val restrictedSize: Size<Double> get() = parentLayout?.layoutFrame?.size ?: layoutFrame.size
    /**
     * Overlays are left out, so they add no size. Vertical example: heights 100, 50, 30, spacing
     * 10, top and bottom insets 5 give 180 + 2*10 + 10 = 210. Width is the widest child, capped by
     * restrictedSize, with no side insets added. No active children gives 0.
     */
    override val layoutSize: Size<Double>
        get() = if (!isActive) Size(0.0, 0.0) else {
            val subLayouts = subLayouts.getActive().filterNot { it.isOverlay }
            when (direction) {
                Direction.vertical -> Size(
                    subLayouts.map { it.layoutSize.width }.maxOrNull() ?: 0.0,
                    if (subLayouts.isNotEmpty())
                        subLayouts.sumByDouble { it.layoutSize.height } + ((subLayouts.size - 1) * subLayoutsSpacing + layoutInsets.top + layoutInsets.bottom)
                    else 0.0
                ).run { copy(width = minOf(width, restrictedSize.width)) }
                Direction.horizontal -> Size(
                    if (subLayouts.isNotEmpty())
                        subLayouts.sumByDouble { it.layoutSize.width } + ((subLayouts.size - 1) * subLayoutsSpacing + layoutInsets.left + layoutInsets.right)
                    else 0.0,
                    subLayouts.map { it.layoutSize.height }.maxOrNull() ?: 0.0
                ).run { copy(height = minOf(height, restrictedSize.height)) }
            }
        }

    /**
     * GONE removes the scroll view from the parent's layout while inactive. Inactive layouts also
     * report zero layoutSize.
     */
    override var isActive: Boolean
        get() = super.isActive
        set(value) {
            scrollView.visibility = if (value) View.VISIBLE else View.GONE
            super.isActive = value
        }

    /**
     * Android context taken from the Kodein global container. It is used only to build the scroll
     * view.
     */
    private val context: Context by instance()

    /**
     * Picks the scroll view class from the direction. reset() drops it, so the next access builds
     * a new view. On TV it is raised in z.
     */
    private val scrollViewLazy: ResettableLazy<FrameLayout> = ResettableLazy {
        (if (direction == Direction.vertical) LayoutScrollView(context) else HorizontalLayoutScrollView(context)).also {
            if (App.isTV) it.z = 5f
        }
    }
    /**
     * Does nothing without a parent layout. A scroll view found elsewhere is moved into the
     * parent's content view, and its frame is applied again.
     */
    private fun attachScrollView() {
        val contentView = parentLayout?.contentView ?: return
        if (scrollView.parent !== contentView) {
            scrollView.removeFromSuperView()
            contentView.addView(scrollView)
            widgetsScrollView.frame = layoutFrame
        }
    }

    /**
     * Children are arranged first so their layoutSize is current before this layout places them
     * and measures itself.
     */
    override fun arrange() {
        attachScrollView()
        val subLayouts = subLayouts.getActive()
        if (subLayouts.isNotEmpty()) {
            subLayouts.forEach {
                it.arrange()
            }

            // Example, horizontal: left inset 8, widths 100 then 60, spacing 4 put the children at
            // x = 8 and x = 112. An overlay gets the current offset but does not advance it, so it
            // shares its place with the next child.
            when (direction) {
                Direction.horizontal -> {
                    var offset = layoutInsets.left
                    subLayouts.forEach {
                        val width = it.layoutSize.width
                        // The cross-axis size is restrictedSize minus insets, not the child's own
                        // measured height.
                        it.layoutFrame = Rect(
                            Point(offset, layoutInsets.top),
                            Size(width, restrictedSize.height - layoutInsets.top - layoutInsets.bottom)
                        )
                        if (!it.isOverlay) {
                            offset += width + subLayoutsSpacing
                        }
                    }
                }
                Direction.vertical -> {
                    var offset = layoutInsets.top
                    subLayouts.forEach {
                        val height = it.layoutSize.height
                        it.layoutFrame = Rect(
                            Point(layoutInsets.left, offset),
                            Size(restrictedSize.width - layoutInsets.left - layoutInsets.right, height)
                        )
                        if (!it.isOverlay) {
                            offset += height + subLayoutsSpacing
                        }
                    }
                }
            }
        }
        // An empty or inactive layout still gets its content size set, to zero.
        widgetsScrollView.contentSize = layoutSize
        // Skips the offset reset while the user's scroll is within its inertia window, so layout
        // passes do not fight a fling.
        if (!widgetsScrollView.isScrolling) widgetsScrollView.contentOffset = scrollOffset
        isAfterArrange = true
    }

    override val visibleArea: Rect
        get() = visibleRect

    /**
     * For each child: shift visibleRect into content coordinates by the scroll offset, intersect
     * it with the child frame, then move the result into the child's own coordinates. Example:
     * visible (0,0)-(300,500) with offset y 200 covers content y 200..700. A child at y 400..700
     * receives y 0..300.
     */
    private fun onLayoutChanged() {
        if (isActive) subLayouts.forEach {
            val itemFrame = it.layoutFrame
            val contentOffset = widgetsScrollView.contentOffset
            it.setVisibleRect(
                visibleRect.offsetBy(contentOffset.x, contentOffset.y).intersection(itemFrame)
                    .offsetBy(-itemFrame.minX, -itemFrame.minY)
            )
        } else subLayouts.forEach {
            it.setVisibleRect(Rect.NULL)
        }
        // Hides the scroll view when it is inactive or nothing of it is visible.
        scrollView.isHidden = !isActive || visibleRect.isEmpty()
        // Runs after every visible-rect update. The arrange flag makes the focus restore happen at
        // most once per arrange.
        checkIfAfterArrange()
    }

    override fun setVisibleRect(rect: Rect) {
        visibleRect = rect
        onLayoutChanged()
    }

    /**
     * Called from the scroll view's posted onScrollChanged handler.
     */
    private fun containerScrolled(offset: Point<Double>) {
        scrollOffset = offset
        onLayoutChanged()
        layoutDidScroll(this, scrollOffset)
    }

    override fun layoutDidScroll(layout: ComplexLayout, scrollOffset: Point<Double>) {
        complexLayoutDelegate?.layoutDidScroll(layout, scrollOffset)
    }

    /**
     * Saved scroll offset and focused rect, returned by state and accepted back by it.
     */
    private data class State(val offset: Point<Double>, val focus: Rect)

    override var state: Any?
        get() = State(scrollOffset, lastFocusedRect)
        set(value) {
            /**
             * Values that are not this layout's State are ignored.
             */
            val state = value as? State ?: return
            val offset = state.offset
            val lastFocusedRect = state.focus
            scrollOffset = offset
            /**
             * Goes through the property setter, so a non-null saved rect also refreshes
             * previousFocusedRect and lastFocusTime.
             */
            this.lastFocusedRect = lastFocusedRect
            widgetsScrollView.contentOffset = offset
        }
    /**
     * TV only; elsewhere the assignment is dropped. The value passes down through nested
     * ComplexLayout children, each passing it further.
     */
    var handleFocuses: Boolean = false
        set(value) {
            if (!App.isTV) return
            field = value
            subLayouts.filterIsInstance<ComplexLayout>().forEach {
                it.handleFocuses = value
            }
        }

    private fun setPreviousFocusedRect(value: Rect) {
        previousFocusedRect = value
        lastFocusTime = Date().millis()
    }
    /**
     * When any view overlaps lastFocusedRect, the largest overlap area comes first. Otherwise the
     * smallest bounding rect of view plus target comes first, which favours nearby, small views.
     */
    private fun Sequence<View>.sortByNearestSquare(): Sequence<View> {
        return if (any { it.frame.targetSquareByIntersection(lastFocusedRect) > 0 })
            sortedByDescending { it.frame.targetSquareByIntersection(lastFocusedRect) }
        else
            sortedBy { it.frame.targetSquareByUnion(lastFocusedRect) }
    }
    /**
     * The flag is cleared before the remaining checks, so a layout with no recorded focus or an
     * inactive layout still uses up this arrange.
     */
    private fun checkIfAfterArrange() {
        if (!App.isTV) return
        if (!isAfterArrange) return
        isAfterArrange = false
        if (lastFocusedRect.isNull()) return
        if (!isActive) return
        val scrollView = scrollView
        // When the scroll view is laid out, focus is restored now. Otherwise a one-shot layout
        // listener does the same selection after the next layout pass.
        if (ViewCompat.isLaidOut(scrollView) && !scrollView.isLayoutRequested) {
            widgetsScrollView.contentFrameLayout.children.toList().asSequence()
                .filterNot { it.isHidden }.filter { it.isFocusable }
                .sortByNearestSquare().firstOrNull()
                ?.apply {
                    // Posted, so the request runs after the current pass. A view that is no longer
                    // under a LayoutHolder is skipped.
                    post {
                        if (selfAndParents().none { it is LayoutHolder }) return@post
                        requestFocus()
                        lastFocusedRect = frame
                    }
                }
        } else
            scrollView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    widgetsScrollView.contentFrameLayout.children.toList().asSequence()
                        .filterNot { it.isHidden }.filter { it.isFocusable }
                        .sortByNearestSquare().firstOrNull()
                        ?.apply {
                            post {
                                if (selfAndParents().none { it is LayoutHolder }) return@post
                                requestFocus()
                                lastFocusedRect = frame
                            }
                        }
                }
            })
    }

    /**
     * Registered only while a scroll view is attached on TV. If the new focus is a widget placed
     * directly in this content, its frame is recorded and the delegate is told. If not, and the
     * old focus was such a widget, the record is cleared.
     */
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        if (!App.isTV || !handleFocuses) return
        if (newFocus == null) return
        newFocus.checkViewInsideThis { widget, view ->
            lastFocusedRect = view.frame
            widgetItemGotFocus(widget.item)
        } ?: oldFocus.checkViewInsideThis { _, _ ->
            lastFocusedRect = Rect.NULL
        }
    }

    /**
     * Returns null when there is no match, which lets the caller's elvis fall through. It matches
     * only when the nearest WidgetView ancestor is a direct child of this layout's content, so
     * widgets in nested ComplexLayouts belong to their own layout.
     */
    private fun View?.checkViewInsideThis(callback: (WidgetView<*>, View) -> Unit): Unit? {
        if (this == null) return null
        val widget = selfAndParents().filterIsInstance<WidgetView<*>>()
            .firstOrNull() ?: return null
        val view = widget as? View ?: return null
        if (view.parent !== widgetsScrollView.contentFrameLayout) return null
        return callback(widget, view)
    }

    /**
     * Passed straight to the delegate, so the whole tree is re-laid out from above.
     */
    override fun invalidateLayout() {
        complexLayoutDelegate?.invalidateLayout()
    }

    /**
     * Re-parents the view only when it is not already in this content. Views hidden earlier by
     * remove() are shown again here.
     */
    override fun place(view: View, frame: Rect) {
        attachScrollView()
        if (view.parent == null || view.parent != contentView) {
            view.removeFromSuperView()
            contentView.addView(view)
        }
        view.visibility = View.VISIBLE
        view.frame = frame
    }

    /**
     * Views placed here are only made INVISIBLE and stay attached for reuse. Other views are
     * passed up to the delegate.
     */
    override fun remove(view: View) {
        if (view.parent !== contentView) complexLayoutDelegate?.remove(view)
        else view.visibility = View.INVISIBLE
    }

    /**
     * TV only, passed up the delegate chain.
     */
    override fun widgetItemGotFocus(item: WidgetItem<*>) {
        if (!App.isTV) return
        complexLayoutDelegate?.widgetItemGotFocus(item)
    }

    /**
     * Null when the delegate is not a ComplexLayoutDelegate, which turns the forwarding calls into
     * no-ops.
     */
    private val complexLayoutDelegate: ComplexLayoutDelegate? get() = layoutDelegate as? ComplexLayoutDelegate

    private val contentView: RelativeLayout get() = widgetsScrollView.contentFrameLayout
    /**
     * Both scroll view classes built by scrollViewLazy implement ComplexScrollView, so the cast
     * holds for either direction.
     */
    val widgetsScrollView: ComplexScrollView get() = scrollView as ComplexScrollView
    val scrollView: FrameLayout by scrollViewLazy

    /**
     * Children get a NULL visible rect, the scroll view is detached, and the lazy is cleared. The
     * next access creates a new view with new content.
     */
    override fun reset() {
        super.reset()
        setVisibleRect(Rect.NULL)
        scrollView.removeFromSuperView()
        scrollViewLazy.reset()
    }

    /**
     * Single child of the scroll view, holding the placed widget views. Its frame always starts at
     * the origin and follows size.
     */
    inner class ScrollContent(context: Context) : RelativeLayout(context) {
        init {
            setBackgroundResource(android.R.color.transparent)
            clipToBounds = false
            if (App.isTV) isFocusable = false
        }

        var size: Size<Double> = Size(0.0, 0.0)
            set(value) {
                field = value
                frame = Rect(Point(0.0, 0.0), value)
            }

        val layout get() = this@ComplexLayout

        /**
         * On TV, a candidate outside this content under the same nearest LayoutHolder as the
         * focused view is refused, and the current view keeps focus. Views with no LayoutHolder
         * above them are not checked.
         */
        override fun focusSearch(focused: View?, direction: Int): View? {
            if (!App.isTV) return super.focusSearch(focused, direction)
            val newFocus = super.focusSearch(focused, direction)
            if (newFocus == null) return null
            val parent = focused?.selfAndParents()
                ?.firstOrNull { it is LayoutHolder } as? LayoutHolder
            val view = newFocus.selfAndParents()
                .firstOrNull { it is LayoutHolder } as? LayoutHolder
            if (parent === null || view === null) return newFocus
            return if (parent === view && this !in newFocus.parents()) focused
            else newFocus
        }

        /**
         * On TV, focusOnContent chooses the target and always reports success.
         */
        override fun onRequestFocusInDescendants(
            direction: Int,
            previouslyFocusedRect: android.graphics.Rect?
        ): Boolean {
            return if (App.isTV)
                focusOnContent(this)
            else super.onRequestFocusInDescendants(direction, previouslyFocusedRect)
        }
    }

    /**
     * Vertical scroll container. The horizontal one below repeats it over HorizontalScrollView.
     */
    inner class LayoutScrollView(context: Context) : ScrollView(context), ComplexScrollView {
        /**
         * Created on first use and added as the only child then.
         */
        override val contentFrameLayout by lazy { ScrollContent(context).also { addView(it) } }
        override var frame: Rect = Rect(Point(0.0, 0.0), Size(0.0, 0.0))
            set(value) {
                field = value
                (this as View).frame = value
            }
        override var contentSize: Size<Double> = Size(0.0, 0.0)
            set(value) {
                field = value
                contentFrameLayout.size = value
            }
        /**
         * Holds the last requested or scrolled offset. It can differ from the real scroll position
         * until a pending scroll runs.
         */
        private var _contentOffset: Point<Double> = Point(0.0, 0.0)
        override var contentOffset: Point<Double>
            get() = _contentOffset
            set(value) = setContentOffset(value, false)

        override var animator: ValueAnimator? = null

        init {
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
            clipToBounds = false
            if (App.isTV) isFocusable = false
        }

        /**
         * Converts the offset with dp and scrolls at once when laid out. Otherwise it stores the
         * offset and scrolls after the next layout through a listener that removes itself.
         */
        override fun setContentOffset(point: Point<Double>, animated: Boolean) {
            _contentOffset = point
            if (ViewCompat.isLaidOut(this) && !isLayoutRequested) scrollTo(
                contentOffset.x.dp,
                contentOffset.y.dp,
                animated
            )
            else addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    scrollTo(
                        contentOffset.x.dp,
                        contentOffset.y.dp,
                        animated
                    )
                }

            })
        }

        private var lastScrollTime: Long = 0

        /**
         * Records the time for isScrolling and reads the real position back, converted with px.
         * The notice to the layout is posted so it runs after the current scroll callback.
         */
        override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
            super.onScrollChanged(l, t, oldl, oldt)
            lastScrollTime = Date().time
            _contentOffset = Point(scrollX.px, scrollY.px)
            post { this@ComplexLayout.containerScrolled(this.contentOffset) }
        }

        /**
         * True for ComplexScrollView.scrollInertia milliseconds after the last scroll change.
         */
        override val isScrolling get() = lastScrollTime + ComplexScrollView.scrollInertia > Date().time

        /**
         * On TV, the layout listens to global focus changes only while this view is attached.
         * onDetachedFromWindow unregisters it.
         */
        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            if (!App.isTV) return
            viewTreeObserver.addOnGlobalFocusChangeListener(this@ComplexLayout)
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            if (!App.isTV) return
            viewTreeObserver.removeOnGlobalFocusChangeListener(this@ComplexLayout)
        }

        override fun onRequestFocusInDescendants(
            direction: Int,
            previouslyFocusedRect: android.graphics.Rect?
        ): Boolean =
            if (App.isTV) focusOnContent(this)
            else super.onRequestFocusInDescendants(direction, previouslyFocusedRect)

        /**
         * Reports a count: each SimpleLayout child adds its number of items, any other child adds
         * 1.
         */
        override fun toString(): String {
            return this@ComplexLayout.subLayouts.sumBy {
                if (it is SimpleLayout) it.allItems.size
                else 1
            }.toString()
        }
    }

    /**
     * Horizontal copy of LayoutScrollView with the same offset, focus and attach handling.
     */
    private inner class HorizontalLayoutScrollView(context: Context) : HorizontalScrollView(context), ComplexScrollView {
        override val contentFrameLayout by lazy { ScrollContent(context).also { addView(it) } }
        override var frame: Rect = Rect(Point(0.0, 0.0), Size(0.0, 0.0))
            set(value) {
                field = value
                (this as View).frame = value
            }
        override var contentSize: Size<Double> = Size(0.0, 0.0)
            set(value) {
                field = value
                contentFrameLayout.size = value
            }
        private var _contentOffset: Point<Double> = Point(0.0, 0.0)
        override var contentOffset: Point<Double>
            get() = _contentOffset
            set(value) = setContentOffset(value, false)

        override var animator: ValueAnimator? = null

        init {
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
            clipToBounds = false
            if (App.isTV) isFocusable = false
        }

        /**
         * Same deferred-scroll rule as the vertical view: scroll now if laid out, or else once
         * after the next layout.
         */
        override fun setContentOffset(point: Point<Double>, animated: Boolean) {
            _contentOffset = point
            if (ViewCompat.isLaidOut(this) && !isLayoutRequested) scrollTo(
                contentOffset.x.dp,
                contentOffset.y.dp,
                animated
            )
            else addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    scrollTo(
                        contentOffset.x.dp,
                        contentOffset.y.dp,
                        animated
                    )
                }

            })
        }

        private var lastScrollTime: Long = 0

        /**
         * Same bookkeeping as the vertical view: scroll time, offset converted back with px, and a
         * posted layout notice.
         */
        override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
            super.onScrollChanged(l, t, oldl, oldt)
            lastScrollTime = Date().time
            _contentOffset = Point(scrollX.px, scrollY.px)
            post { this@ComplexLayout.containerScrolled(this.contentOffset) }
        }

        override val isScrolling get() = lastScrollTime + ComplexScrollView.scrollInertia > Date().time

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            if (!App.isTV) return
            viewTreeObserver.addOnGlobalFocusChangeListener(this@ComplexLayout)
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            if (!App.isTV) return
            viewTreeObserver.removeOnGlobalFocusChangeListener(this@ComplexLayout)
        }

        override fun onRequestFocusInDescendants(
            direction: Int,
            previouslyFocusedRect: android.graphics.Rect?
        ): Boolean =
            if (App.isTV) focusOnContent(this)
            else super.onRequestFocusInDescendants(direction, previouslyFocusedRect)

        override fun toString(): String {
            return this@ComplexLayout.subLayouts.sumBy {
                if (it is SimpleLayout) it.allItems.size
                else 1
            }.toString()
        }
    }

    /**
     * При center центрирует nestedFrame в видимой части, при end центрирует по горизонтали
     * и прижимает к верхнему краю, иначе просто прокручивает до его видимости.
     */
    fun centerFrame(
        nestedFrame: Rect,
        center: Boolean,
        animated: Boolean,
        end: Boolean
    ) {
        // Example: visible width 1000, frame at x 1500 with width 200, content width 3000: 1500 -
        // 800/2 = 1100, under the limit 3000 - 1000, so offset x is 1100. Both offsets stay
        // between 0 and content minus visible size.
        if (!center && !end)
            widgetsScrollView.scrollRectToVisible(nestedFrame, animated)
        else {
            // Content smaller than the frame limits the visible size, so the largest offset
            // becomes 0.
            val visibleSize = Size(
                min(layoutFrame.size.width, layoutSize.width),
                min(layoutFrame.size.height, layoutSize.height)
            )
            val offsetX = min(
                max(0.0, nestedFrame.minX - (visibleSize.width - nestedFrame.width) / 2),
                layoutSize.width - visibleSize.width
            )
            val offsetY = if (center) min(
                max(0.0, nestedFrame.minY - (visibleSize.height - nestedFrame.height) / 2),
                layoutSize.height - visibleSize.height
            ) else min(max(0.0, nestedFrame.minY), layoutSize.height - visibleSize.height)
            widgetsScrollView.scrollTo(Point(offsetX, offsetY), animated)
        }
    }

    /**
     * Last focus time of the layout whose ScrollContent holds this view, or 0 when there is none.
     */
    private fun View.focusTimeOf(): Long {
        return selfAndParents()
            .firstOrNull { it is ScrollContent }
            ?.let { (it as ScrollContent).layout.lastFocusTime } ?: 0L
    }

    /**
     * Always returns true, so the container claims the focus request. With no focus ever recorded,
     * or a restore pending after arrange, it does nothing more. Otherwise, after a post, it
     * focuses the focusable descendant whose layout was focused most recently.
     */
    private fun focusOnContent(view: View): Boolean {
        if (previousFocusedRect.isNull() || isAfterArrange) return true
        view.post {
            view.getFocusables(View.FOCUS_UP).maxByOrNull {
                it.focusTimeOf()
            }?.apply { post { requestFocus() } }
        }
        return true
    }
}

/** Сама вьюха и цепочка её родителей, пока они являются вьюхами. */
private fun View.selfAndParents(): Sequence<Any> =
    generateSequence<Any>(this) { (it as? View)?.parent }

/**
 * Overlap area. A NULL or INFINITE intersection counts as 0, so it loses when sorting by largest
 * overlap.
 */
private fun Rect.targetSquareByIntersection(rect: Rect) =
    intersection(rect).run {
        if (this == Rect.NULL || this == Rect.INFINITE) 0.0
        else width * height
    }

/**
 * Bounding-rect area. NULL or INFINITE counts as Double.MAX_VALUE, so such views sort last when
 * smaller is preferred.
 */
private fun Rect.targetSquareByUnion(rect: Rect) = union(rect).run {
    if (this == Rect.NULL || this == Rect.INFINITE) Double.MAX_VALUE
    else width * height
}
