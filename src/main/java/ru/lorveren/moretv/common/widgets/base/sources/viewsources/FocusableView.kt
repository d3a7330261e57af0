/*
 * Wraps a widget view in a focusable FrameLayout so that it can take focus as one unit. Group,
 * context and view-state properties pass through to the wrapped view when it implements the
 * matching interface. Otherwise they fall back to null or 0, and writes are ignored. Layout size
 * set on the wrapper is copied to the child.
 */
package ru.lorveren.moretv.common.widgets.base.sources.viewsources

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import ru.lorveren.moretv.common.widgets.base.interfaces.CollectionWidgetView
import ru.lorveren.moretv.common.widgets.base.interfaces.GroupWidgetView
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetContextView
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetView

@SuppressLint("ViewConstructor")
@Suppress("RedundantVisibilityModifier")
public open class FocusableView<T>(
    private val wrappedView: WidgetView<T>,
    expandRate: Float
) : FrameLayout((wrappedView as View).context),
    GroupWidgetView<T>, WidgetContextView, CollectionWidgetView {

    override var position: Int = -1

    private val view: View = wrappedView as View

    init {
        this.addView(view)
        // The wrapper takes the child's params, and the setLayoutParams override below then writes
        // the same width and height back to the child.
        this.layoutParams = view.layoutParams
        this.isFocusable = true
        init()
    }

    override var widgetContext: Any?
        get() = (view as? WidgetContextView)?.widgetContext
        set(value) { (view as? WidgetContextView)?.widgetContext = value }

    private fun init() {
    }

    public override fun set(value: T?) {
        wrappedView.set(value)
        // Clicks on the focusable wrapper are forwarded to the wrapped view's own click handling.
        setOnClickListener { view.callOnClick() }
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        super.setLayoutParams(params)
        // If the child has no params yet, a 0x0 params object is created, and the wrapper's size
        // then overwrites it.
        val viewLayoutParams = view.layoutParams ?: ViewGroup.LayoutParams(0, 0)
        viewLayoutParams.width = params.width
        viewLayoutParams.height = params.height

        view.layoutParams = viewLayoutParams
    }

    override var delegate: GroupWidgetView.Delegate?
        get() = (view as? GroupWidgetView<*>)?.delegate
        set(value) { (view as? GroupWidgetView<*>)?.delegate = value }

    /**
     * Reads 0 when the wrapped view is not a group view.
     */
    override var selectedItem: Int
        get() = (view as? GroupWidgetView<*>)?.selectedItem ?: 0
        set(value) { (view as? GroupWidgetView<*>)?.selectedItem = value }

    override var viewState: Any?
        get() = wrappedView.viewState
        set(value) { wrappedView.viewState = value }
}
