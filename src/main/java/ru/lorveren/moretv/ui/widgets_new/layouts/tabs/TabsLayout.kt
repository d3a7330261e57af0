/*
 * Header layout for a tab group that lays out a single GroupWidget and sets the active flag on the
 * window groups tied to each tab. The companion invoke assigns the widget and the related layouts
 * before calling refreshActiveness, because both lateinit properties are read there. The persisted
 * state is the widget's index. The uuid is derived from the related layouts.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.tabs

import ru.lorveren.moretv.common.types.Point
import ru.lorveren.moretv.common.types.Rect
import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.addingInsets
import ru.lorveren.moretv.common.widgets_new.layouts.inverted
import ru.lorveren.moretv.common.widgets_new.layouts.reduceHash
import ru.lorveren.moretv.common.widgets_new.layouts.core.LayoutWindow
import ru.lorveren.moretv.common.widgets_new.layouts.core.getUuid
import ru.lorveren.moretv.common.widgets_new.layouts.core.SimpleLayout
import ru.lorveren.moretv.common.widgets_new.widgets.Widget

class TabsLayout private constructor(widgets: List<Widget>,
                                     insets: UIEdgeInsets) : SimpleLayout(widgets = widgets, insets = insets), TabsSelectedLayout {
    companion object {
        operator fun invoke(tabWidget: GroupWidget, insets: UIEdgeInsets, layouts: List<List<LayoutWindow>>) : TabsLayout {
            return with(TabsLayout(listOf(tabWidget), insets)) {
                widget = tabWidget
                relatedLayouts = layouts
                refreshActiveness()
                this
            }
        }
    }

    private lateinit var widget: GroupWidget

    override lateinit var relatedLayouts: List<List<LayoutWindow>>

    private var savedState: Any = Unit

    /**
     * Only Int values are applied; anything else, including null, leaves the index unchanged.
     */
    override var state: Any?
        get() {
            return widget.index
        }
        set(value) {
            if (value is Int) {
                savedState = value
                widget.index = value
            }
        }

    /**
     * Computed once on first access from each group's uuid, so later reassignment of
     * relatedLayouts does not change it.
     */
    private val uuidValue: Int by lazy { relatedLayouts.map { it.getUuid() }.reduceHash() }

    override val uuid: Int
        get() = uuidValue

    /**
     * Goes through the widget's index setter, which ignores unchanged values and otherwise
     * notifies its listeners.
     */
    override fun select(index: Int) {
        widget.index = index
    }

    private fun refreshActiveness() {
        // Every window in the group at the selected index becomes active and all others inactive;
        // with index 1 and three groups, only the second group is active.
        relatedLayouts.forEachIndexed { i, it -> val z = i == widget.index; it.forEach { it.isActive = z } }
    }

    override fun calculateLayoutSize(): Size<Double> {
        // Uses the parent's frame width when there is a parent, otherwise its own.
        val width = (parentLayout?.layoutFrame ?: layoutFrame).width
        // A fixed 32-unit header plus the vertical insets; a top of 8 and a bottom of 4 give 44.
        val height = layoutInsets.top + 32.0 + layoutInsets.bottom
        return Size(width, height)
    }

    override fun rectForItem(position: Int): Rect {
        // Ignores position, so every item gets the same rect at the origin, sized from the layout
        // size with the inverted insets added.
        return Rect(Point(0.0, 0.0), calculateLayoutSize().addingInsets(layoutInsets.inverted()))
    }

    override fun onReset() {
        super.onReset()
        refreshActiveness()
    }
}
