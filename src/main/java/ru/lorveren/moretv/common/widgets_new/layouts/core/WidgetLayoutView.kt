/*
 * Hosts a RootLayout tree inside a RelativeLayout and turns its items into tappable, focusable
 * views. Assigning `layout` saves the old layout's state, releases it, attaches the new layout's
 * scroll view and rebuilds with that state. The layout then calls back through allocateViewForItem
 * and releaseViewForItem, which keep `visibleViews` current; taps and initial focus requests read
 * that set. Touch clicks and D-pad center or Enter presses are resolved to item values and passed
 * to the Delegate. Size and configuration changes trigger a rebuild after the next layout pass,
 * and makeItemVisible scrolls the chain of ComplexLayouts that contains an item.
 */
package ru.lorveren.moretv.common.widgets_new.layouts.core

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.SoundEffectConstants
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.annotation.CallSuper
import androidx.annotation.MainThread
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import com.elbenia.videomore.R
import org.kodein.di.conf.KodeinGlobalAware
import ru.lorveren.moretv.common.App
import ru.lorveren.moretv.common.extensions.px
import ru.lorveren.moretv.common.extensions.removeFromSuperView
import ru.lorveren.moretv.common.types.DefaultGestureRecognizer
import ru.lorveren.moretv.common.types.Point
import ru.lorveren.moretv.common.types.Rect
import ru.lorveren.moretv.common.types.inset
import ru.lorveren.moretv.common.widgets_new.layouts.convert
import ru.lorveren.moretv.common.widgets_new.layouts.getFrame
import ru.lorveren.moretv.common.widgets_new.layouts.inverted
import ru.lorveren.moretv.common.widgets_new.layouts.pointInside
import ru.lorveren.moretv.common.widgets_new.layouts.postIfInLayout
import ru.lorveren.moretv.common.widgets_new.layouts.setHidden
import ru.lorveren.moretv.common.widgets_new.widgets.SomeWidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.Widget
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.core_base.weak

/**
 * Acts as the layout's delegate and data source, so the root layout drives view allocation and
 * scrolling callbacks into this view.
 */
open class WidgetLayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), WidgetLayoutDelegate, WidgetLayoutDataSource, LayoutHolder, KodeinGlobalAware,
    ComplexLayoutDelegate
{
    @MainThread
    interface Delegate {
        @MainThread
        fun widgetItemDidTapped(value: Any)

        @MainThread
        fun widgetLayoutUpdated() {}

        @MainThread
        fun widgetLayoutViewDidScroll(layoutView: WidgetLayoutView) {}

        @MainThread
        fun widgetLayoutViewLaidOut() {}
    }

    // Rebuilds happen in the block passed to postIfInLayout, so the new scroll view and its
    // arrangement come after this setter returns.
    @set:MainThread
    var layout: RootLayout? = null
        set(value) {
            // State is read from the outgoing layout and replayed into the incoming one by
            // rebuild, so things like scroll position can carry over between layouts.
            val oldState = field?.saveState()
            // Must run before `field` is reassigned, because release acts on whatever `layout`
            // currently holds.
            release()
            field = value
            value ?: return
            val scrollView = value.scrollView
            // Detached first because ViewGroup.addView throws if the child already has a parent.
            scrollView.removeFromSuperView()
            value.layoutDelegate = this
            value.layoutDataSource = this
            postIfInLayout {
                addView(scrollView)
                rebuild(oldState)
            }
        }
    // Only completed clicks are handled; the recognizer's last event supplies the tap coordinates.
    private val gesture: DefaultGestureRecognizer =
        object : DefaultGestureRecognizer(context) {
            override fun onClick() {
                val event = lastEvent ?: return
                tapped(event)
            }
        }

    @set:MainThread
    var delegate: Delegate? by weak(null)

    // Views currently shown for layout items. A mutableSetOf keeps insertion order, so first() is
    // the oldest allocated view still shown and last() the newest.
    private val visibleViews: MutableSet<View> = mutableSetOf()

    init {
        setBackgroundColor(resources.getColor(R.color.transparent, null))
        setLayoutMode(ViewGroup.LAYOUT_MODE_OPTICAL_BOUNDS)
        // The container itself takes no focus, so focus goes to item views.
        isFocusable = false
    }

    @MainThread
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Reacts only on key release, so a held key fires once; the event still goes to super for
        // normal focus handling.
        if (event?.action == KeyEvent.ACTION_UP) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER ->
                    onDpadCenter()
            }
        }
        return super.dispatchKeyEvent(event)
    }

    private fun onDpadCenter() {
        val delegate = delegate ?: return
        val focusedView = findFocus() ?: return
        // nearest WidgetView among the focused view and its ancestors
        var parent: Any? = focusedView
        while (parent != null && parent !is WidgetView<*>) {
            parent = (parent as? View)?.parent
        }
        val widgetView = parent as? WidgetView<*> ?: return
        // The tap point is the focused view's center, e.g. a 200x100 view gives (100, 50),
        // converted into the WidgetView's coordinates.
        val viewFrame = focusedView.getFrame()
        val focusedPoint = Point(
            x = viewFrame.width / 2.0,
            y = viewFrame.height / 2.0
        )
        val value = widgetView.valueForPoint((widgetView as View).convert(focusedPoint, focusedView)) ?: return
        delegate.widgetItemDidTapped(value)
        playSoundEffect(SoundEffectConstants.CLICK)
    }

    @MainThread
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returns false so children still get every touch; the recognizer only watches the stream.
        gesture.onTouch(this, ev)
        return false
    }

    @MainThread
    private fun tapped(event: MotionEvent) {
        val delegate = delegate ?: return

        val tapPoint = Point(event.x.px.toDouble(), event.y.px.toDouble())

        // Iterates a copy of the set and picks the first WidgetView, in insertion order, that
        // contains the point; overlapping views resolve to the older one.
        val touchedView = visibleViews
            .toList()
            .filter { it is WidgetView<*> }
            .firstOrNull {
                it.pointInside(tapPoint, this)
            } ?: return

        // If the widget maps the point to no value, neither the delegate call nor the click sound
        // happens.
        val value = (touchedView as WidgetView<*>).valueForPoint(touchedView.convert(tapPoint, this)) ?: return

        delegate.widgetItemDidTapped(value)

        playSoundEffect(SoundEffectConstants.CLICK)
    }

    @MainThread
    fun scrollToTop() {
        layout?.widgetsScrollView?.smoothScrollTo(0, 0)
    }

    fun forceLayoutNow() {
        // The visible rect is reset to Rect.NULL before the rebuild, which then sets it back to
        // the full frame.
        layout?.setVisibleRect(Rect.NULL)
        invalidateLayout()
    }

    @MainThread
    fun getContentOffset(): Point<Double> {
        return layout?.widgetsScrollView?.contentOffset ?: Point(0.0, 0.0)
    }

    // Inline and reified, so it can only reach public members; it collects widgets from the whole
    // layout tree.
    inline fun <reified T : Widget> getWidgetsOfType(): List<T> {
        val layout = layout ?: return emptyList()
        return layout
            .widgets()
            .filterIsInstance<T>()
    }

    // Lays the root out to this view's size with origin (0,0), replays state, then waits for every
    // active ComplexLayout scroll view to draw. widgetLayoutUpdated fires on each of those draws;
    // widgetLayoutViewLaidOut fires at most once per rebuild, when all of them report isLaidOut.
    // With no active complex layouts neither callback fires.
    private fun rebuild(state: LayoutState? = null) {
        val rootLayout = layout ?: return
        val handleFocuses = rootLayout.handleFocuses
        // Focus handling is switched off while arranging, loading state and setting the visible
        // rect, then restored to its previous value.
        rootLayout.handleFocuses = false
        val size = getFrame().size
        val initialRect = Rect(Point(0.0, 0.0), size)
        rootLayout.layoutFrame = initialRect
        rootLayout.containerSize = size
        rootLayout.arrange()
        rootLayout.loadState(state)
        rootLayout.setVisibleRect(initialRect)
        rootLayout.handleFocuses = handleFocuses

        // Shared by all listeners of this rebuild so the laid-out callback is sent only once.
        var notified = false

        val complexLayouts = mutableListOf<ComplexLayout>()
        val mainLayout = rootLayout
        if (mainLayout is ComplexLayout) complexLayouts.add(mainLayout)
        complexLayouts.addAll(mainLayout.recursiveSubLayouts().filterIsInstance<ComplexLayout>())
        val complexActiveScrollViews = complexLayouts.filter { it.isActive }.map { it.scrollView }
        for (scrollView in complexActiveScrollViews) {
            // An already laid-out scroll view with no pending layout only needs to wait for its
            // next draw; otherwise the listener waits for a layout change first.
            if (ViewCompat.isLaidOut(scrollView) && !scrollView.isLayoutRequested) {
                OneShotPreDrawListener.add(scrollView, Runnable {
                    delegate?.widgetLayoutUpdated()
                    if (!notified) {
                        if (complexActiveScrollViews.all { it.isLaidOut }) {
                            notified = true
                            delegate?.widgetLayoutViewLaidOut()
                        }
                    }
                })
            } else {
                scrollView.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removes itself so later layouts of the same scroll view add no more
                        // pre-draw listeners.
                        view.removeOnLayoutChangeListener(this)
                        OneShotPreDrawListener.add(view, Runnable {
                            delegate?.widgetLayoutUpdated()
                            if (!notified) {
                                if (complexActiveScrollViews.all { it.isLaidOut }) {
                                    notified = true
                                    delegate?.widgetLayoutViewLaidOut()
                                }
                            }
                        })
                    }
                })
            }
        }
    }

    @MainThread
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds once, after the layout pass that follows the configuration change, when the new
        // size is known.
        addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                view.removeOnLayoutChangeListener(this)
                rebuild()
            }
        })
    }

    // Finds the first active SimpleLayout holding an item that matches the predicate, then asks
    // each ComplexLayout among its parents to center the next frame down. Returns false if no such
    // layout or no ComplexLayout parent exists; returns true even when the scroll is deferred
    // until the next layout.
    fun makeItemVisible(
        animated: Boolean = false,
        center: Boolean = false,
        end: Boolean = false,
        predicate: (SomeWidgetItem) -> Boolean
    ): Boolean {
        val layout = layout ?: return false
        val anyLayout = layout
            .recursiveSubLayouts()
            .filterIsInstance<SimpleLayout>()
            .filter { it.isActive }
            .firstOrNull { it.allItems.any(predicate) }
            ?: return false
        val index = anyLayout
            .allItems
            .indexOfFirst(predicate)
        val layouts = anyLayout
            .parents
            .reversed()
            .filterIsInstance<ComplexLayout>()
            .takeIf { it.isNotEmpty() }
            ?: return false
        // Scrolling needs valid frames, so it runs now only if this view is laid out with no
        // pending layout; otherwise it waits for one layout change.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            // Each entry centers the inset frame of the entry after it; with one layout the loop
            // body never runs, with three it runs for i = 0 and 1.
            for (i in 0 until layouts.lastIndex) {
                val prev = layouts[i + 1]
                val next = layouts[i]
                next.centerFrame(prev.layoutFrame.inset(next.layoutInsets), center, animated, end)
            }
            // The last entry centers the item's rect, grown by the inverted insets and moved into
            // layout coordinates: with insets left 10, top 20 and a frame origin of (100, 50) it
            // shifts by (110, 70).
            layouts.last().let { last ->
                val frame = anyLayout
                    .rectForItem(index)
                    .inset(anyLayout.layoutInsets.inverted())
                    .offsetBy(anyLayout.layoutInsets.left, anyLayout.layoutInsets.top)
                    .offsetBy(anyLayout.layoutFrame.minX, anyLayout.layoutFrame.minY)
                last.centerFrame(frame, center, animated, end)
            }
        } else {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    for (i in 0 until layouts.lastIndex) {
                        val prev = layouts[i + 1]
                        val next = layouts[i]
                        next.centerFrame(prev.layoutFrame.inset(next.layoutInsets), center, animated, end)
                    }
                    layouts.last().let { last ->
                        val frame = anyLayout
                            .rectForItem(index)
                            .inset(anyLayout.layoutInsets.inverted())
                            .offsetBy(anyLayout.layoutInsets.left, anyLayout.layoutInsets.top)
                            .offsetBy(anyLayout.layoutFrame.minX, anyLayout.layoutFrame.minY)
                        last.centerFrame(frame, center, animated, end)
                    }
                }
            })
        }
        return true
    }

    @MainThread
    fun release() {
        val rootLayout = layout ?: return
        // Skips the teardown when another owner has since become the layout's delegate.
        if (rootLayout.layoutDelegate != this) return
        rootLayout.layoutDelegate = null
        rootLayout.reset()
        rootLayout.layoutDataSource = null
    }

    @MainThread
    @CallSuper
    override fun allocateViewForItem(item: SomeWidgetItem) {
        // Every allocated view is unhidden and tracked so taps and focus requests can find it.
        val view = item.produceView()
        view.setHidden(false)
        visibleViews.add(view)
    }

    @MainThread
    @CallSuper
    override fun releaseViewForItem(item: SomeWidgetItem) {
        val view = item.view ?: return
        view.setHidden(true)
        // On TV the released view drops focus so it does not keep focus while hidden.
        if (App.isTV) {
            view.clearFocus()
        }
        // The view is read before releaseView so it can still be removed from `visibleViews`
        // afterwards.
        item.releaseView()
        visibleViews.remove(view)
    }

    override fun invalidateLayout() {
        rebuild()
    }

    // Does nothing in this class; as an override in an open class, subclasses can still override
    // it.
    @MainThread
    override fun place(view: View, frame: Rect) {

    }

    @MainThread
    override fun remove(view: View) {

    }

    @MainThread
    override fun widgetItemGotFocus(item: WidgetItem<*>) {
        // Compares by identity, animates, and centers the focused item.
        makeItemVisible(true, true, predicate = { it === item })
    }

    @MainThread
    override fun layoutDidScroll(layout: ComplexLayout, scrollOffset: Point<Double>) {
        // Passes on only that a scroll happened; the layout and offset are not forwarded.
        delegate?.widgetLayoutViewDidScroll(this)
    }

    @MainThread
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Re-lays out once, after the layout that follows the size change.
        addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                view.removeOnLayoutChangeListener(this)
                invalidateLayout()
            }
        })
    }

    // After the next global layout, focuses the most recently added view in `visibleViews`; does
    // nothing if the set is empty.
    fun requestFocusOnFirstElement() {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)

                if (visibleViews.isNotEmpty()) {
                    visibleViews.last().requestFocus()
                }
            }
        })
    }

    // Same as above but focuses the earliest added view still in `visibleViews`.
    fun requestFocusOnFirstVisibleElement() {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)

                if (visibleViews.isNotEmpty()) {
                    visibleViews.first().requestFocus()
                }
            }
        })
    }
}

/**
 * Includes the receiver when it is a T, followed by every descendant that is a T, in
 * recursiveSubLayouts order.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun <reified T> LayoutWindow.getLayoutsOfType() = mutableListOf<T>().apply {
    if (this@getLayoutsOfType is T) add(this@getLayoutsOfType as T)
    addAll(this@getLayoutsOfType.recursiveSubLayouts().mapNotNull { it as? T })
}

/**
 * Depth-first: a SimpleLayout's own widgets come before those of its sublayouts, each sublayout in
 * list order.
 */
fun LayoutWindow.widgets(): List<Widget> = this.let { layout ->
    mutableListOf<Widget>().apply {
        if (layout is SimpleLayout) {
            addAll(layout.widgets)
        }

        addAll(layout.subLayouts.map {
            it.widgets()
        }.flatten())
    }
}

/**
 * Lists the direct children first, then each child's descendants in turn: if A has B and C, B has
 * D and C has E, the result is B, C, D, E.
 */
fun LayoutWindow.recursiveSubLayouts(): List<LayoutWindow> =
        this.subLayouts + this.subLayouts.map {
            it.recursiveSubLayouts()
        }.flatten()
