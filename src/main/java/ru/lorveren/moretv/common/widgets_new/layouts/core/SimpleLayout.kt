/*
 * Base class for a leaf layout that places the items of a set of widgets and only holds views for
 * the items in the visible rect. setVisibleRect compares the new visible index set with the old
 * one, releasing views through the data source and removing them via the delegate, then allocating
 * and placing new ones. Subclasses supply item geometry through rectForItem and
 * calculateLayoutSize. When a widget reports a change, the layout clears its visible views on the
 * main scope, drops the cached item list and asks the delegate to lay out again.
 */
package ru.lorveren.moretv.common.widgets_new.layouts.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import ru.lorveren.moretv.common.types.Point
import ru.lorveren.moretv.common.types.Rect
import ru.lorveren.moretv.common.types.ResettableLazy
import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.addingInsets
import ru.lorveren.moretv.common.widgets_new.layouts.diff
import ru.lorveren.moretv.common.widgets_new.widgets.SomeWidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.Widget
import ru.lorveren.moretv.common.widgets_new.widgets.getUuid

abstract class SimpleLayout(
    val widgets: List<Widget>,
    insets: UIEdgeInsets
) : LayoutWindow(emptyList(), insets), Widget.Listener,
    CoroutineScope by MainScope() {

    /**
     * Caches every widget's items as one flat list; indexes in visibleItems point into it, so it
     * must only be reset after those views are released.
     */
    private val allItemsLazy: ResettableLazy<List<SomeWidgetItem>> = ResettableLazy {
        widgets.flatMap { it.items }
    }

    val allItems: List<SomeWidgetItem> by allItemsLazy


    override val uuid = getUuid(widgets)


    /**
     * Indexes into allItems whose views are allocated and placed right now.
     */
    private var visibleItems: Set<Int> = emptySet()

    init {
        // Registers as listener on each widget so that changes reach widgetStateChanged.
        for (it in widgets) {
            it.listeners.addDelegate(this)
        }
    }

    /**
     * Moving the frame re-places only the visible views, each at its item rect shifted by the
     * frame origin plus the top-left insets.
     */
    override var layoutFrame: Rect
        get() = super.layoutFrame
        set(value) {
            super.layoutFrame = value

            val layoutDelegate = layoutDelegate ?: return

            val allItems = allItems
            val visibleItems = visibleItems

            val origin = Point(
                x = layoutFrame.minX + layoutInsets.left,
                y = layoutFrame.minY + layoutInsets.top
            )

            for (index in visibleItems) {
                val itemView = allItems[index].view ?: continue
                layoutDelegate.place(itemView, rectForItem(index).offsetBy(origin.x.toDouble(), origin.y.toDouble()))

                // Overlay layouts raise their views to z 1000 so they draw above ordinary content
                // at z 0.
                itemView.z = if (isOverlay) 1000.0f else 0.0f
            }
        }

    override var visibleArea: Rect = Rect.NULL

    override final fun setVisibleRect(rect: Rect) {
        val layoutDataSource = layoutDataSource ?: return
        // Shifts the rect into content coordinates, the same space rectForItem uses.
        val rect = rect.offsetBy(dx = -layoutInsets.left, dy = -layoutInsets.top)

        visibleArea = rect

        val oldVisibleItems = visibleItems
        val allItems = allItems
        val newVisibleItems = when {
            // An inactive scope, an empty or null rect, or no items gives an empty set, so every
            // view still held is released.
            !isActive || rect.isEmpty() || rect.isNull() || allItems.isEmpty() -> {
                emptyList()
            }
            else -> {
                itemIndexesForRect(rect)
            }
        }.toSet()

        // For example, old {2, 3} and new {3, 4} gives 4 added and 2 removed, while 3 stays as it
        // is.
        val (addedIndexes, removedIndexes) = oldVisibleItems.diff(newVisibleItems)

        val origin = Point(
            x = layoutFrame.minX + layoutInsets.left,
            y = layoutFrame.minY + layoutInsets.top
        )

        // The view is removed before it is released so that the delegate still gets the view that
        // was allocated.
        for (i in removedIndexes.sorted()) {
            val itemView = allItems[i].view
            if (itemView != null) {
                layoutDelegate?.remove(itemView)
            }
            layoutDataSource.releaseViewForItem(allItems[i])
        }

        // Added views are allocated and placed from the highest index down.
        for (i in addedIndexes.sorted().reversed()) {
            layoutDataSource.allocateViewForItem(allItems[i])
            // An item that still has no view after allocation is skipped and is not placed.
            val itemView = allItems[i].view ?: continue

            layoutDelegate?.place(itemView, rectForItem(i).offsetBy(origin.x.toDouble(), origin.y.toDouble()))
            itemView.z = if (isOverlay) 1000.0f else 0.0f
        }

        visibleItems = newVisibleItems
    }

    override fun arrange() { }

    abstract fun calculateLayoutSize(): Size<Double>

    abstract fun rectForItem(position: Int): Rect

    override val layoutSize: Size<Double> get() {
        return calculateLayoutSize().addingInsets(layoutInsets)
    }

    /**
     * The default checks every item's rect against the rect, so the cost grows with the item
     * count; subclasses may override it with a faster lookup.
     */
    open fun itemIndexesForRect(rect: Rect): List<Int> {
        return allItems.indices.filter { position ->
            rectForItem(position).intersects(rect)
        }
    }

    override final fun widgetStateChanged(widget: Widget) {
        // Work is posted on the main scope instead of running inside the widget's callback.
        launch {
            onReset()
            layoutDelegate?.invalidateLayout()
        }
    }

    /**
     * Order matters: setVisibleRect(Rect.NULL) releases every view by its index in the old list,
     * and only then is the list reset so that the next read rebuilds it from the widgets.
     */
    protected open fun onReset() {
        setVisibleRect(Rect.NULL)
        allItemsLazy.reset()
    }

}
