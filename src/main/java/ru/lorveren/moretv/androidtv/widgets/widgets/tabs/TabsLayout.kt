/*
 * Hosts a single tab-header widget and controls which group of related layout windows is active. A
 * group is active when its position equals the widget's index. Activeness is applied to every
 * window at creation and again in onReset. Writing state or calling select changes the widget's
 * index. The factory must set the lateinit widget and relatedLayouts before anything reads them.
 */
package ru.lorveren.moretv.androidtv.widgets.widgets.tabs

import ru.lorveren.moretv.common.types.Point
import ru.lorveren.moretv.common.types.Rect
import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.core.LayoutWindow
import ru.lorveren.moretv.common.widgets_new.layouts.core.SimpleLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.uuid
import ru.lorveren.moretv.common.widgets_new.layouts.addingInsets
import ru.lorveren.moretv.common.widgets_new.layouts.inverted
import ru.lorveren.moretv.common.widgets_new.layouts.reduceHash
import ru.lorveren.moretv.common.widgets_new.widgets.Widget

class TabsLayout private constructor(widgets: List<Widget>, insets: UIEdgeInsets) : SimpleLayout(widgets, insets), TabsSelectedLayout {

    /**
     * Combines the uuids of all related groups into one hash. The first read must come after
     * relatedLayouts is set, and the value stays fixed afterwards.
     */
    override val uuid: Int by lazy {
        relatedLayouts.map { it.uuid }.reduceHash()
    }

    override lateinit var relatedLayouts: List<List<LayoutWindow>>

    /**
     * The getter returns the widget's index, so the stored field is never read back.
     */
    override var state: Any? = Unit
        get() = widget.index
        set(value) {
            // Non-Int values fall back to 0, so for example setting state to a string selects the
            // first tab.
            val valueInt = (value as? Int) ?: 0
            field = value
            widget.index = valueInt
        }

    private lateinit var widget: GroupWidget

    override fun select(index: Int) {
        widget.index = index
    }

    private fun refreshActiveness() {
        relatedLayouts.forEachIndexed { index, list ->
            val isActive = (index == widget.index)
            list.forEach {
                it.isActive = isActive
            }
        }
    }

    // 32.5 is the height of the tab header row
    override fun calculateLayoutSize(): Size<Double> =
            Size((parentLayout?.layoutFrame ?: layoutFrame).width, layoutInsets.top + 32.5 + layoutInsets.bottom)

    /**
     * The header item sits at the origin, sized as the layout size adjusted by the inverted
     * insets.
     */
    override fun rectForItem(position: Int): Rect = Rect(Point(0.0, 0.0), calculateLayoutSize().addingInsets(layoutInsets.inverted()))

    override fun onReset() {
        super.onReset()
        refreshActiveness()
    }

    companion object {
        operator fun invoke(tabWidget: GroupWidget, insets: UIEdgeInsets, layouts: List<List<LayoutWindow>>): TabsLayout {
            TabsLayout(listOf(tabWidget), insets).apply {
                widget = tabWidget
                relatedLayouts = layouts
                refreshActiveness()
                // This returns from invoke inside apply, after the fields are set and activeness
                // is applied.
                return this
            }
        }
    }
}
