/*
 * Base node of a layout tree in which each window owns a fixed list of sub-layouts. Setting the
 * data source, delegate or container size on a window pushes the same value down to every
 * sub-layout. Changing isActive or isOverlay asks the delegate to invalidate layout. saveState and
 * loadState walk the tree recursively, handling only windows with a nonzero uuid and matching
 * nested states by id.
 */
package ru.lorveren.moretv.common.widgets_new.layouts.core

import ru.lorveren.moretv.common.types.Rect
import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.core_base.weak

abstract class LayoutWindow(
    val subLayouts: List<LayoutWindow>,
    insets: UIEdgeInsets
) {
    open var state: Any? = null
    open val uuid: Int = 0

    var parentLayout: ComplexLayout? by weak(null)

    open var layoutDataSource: WidgetLayoutDataSource? = null
        set(value) {
            field = value

            subLayouts.forEach {
                it.layoutDataSource = layoutDataSource
            }
        }

    open var layoutDelegate: WidgetLayoutDelegate? = null
        set(value) {
            field = value

            subLayouts.forEach {
                it.layoutDelegate = layoutDelegate
            }
        }

    open var layoutFrame = Rect.ZERO

    open var isActive: Boolean = true
        set(newValue) {
            // This early return skips invalidation when the value is unchanged. isOverlay has no
            // such check and invalidates on every assignment.
            if (field == newValue) return

            field = newValue

            layoutDelegate?.invalidateLayout()
        }

    var isOverlay: Boolean = false
        set(newValue) {
            field = newValue

            layoutDelegate?.invalidateLayout()
        }

    val layoutInsets = insets

    abstract fun setVisibleRect(rect: Rect)

    var containerSize = Size<Double>(0.0, 0.0)
        set(value) {
            field = value
            subLayouts.forEach {
                it.containerSize = containerSize
            }
        }

    abstract val layoutSize: Size<Double>

    abstract fun arrange()

    open fun reset() {
        subLayouts.forEach {
            it.reset()
        }
    }

    abstract val visibleArea: Rect

    fun saveState(): LayoutState? {
        if (uuid == 0) return null
        // Children with uuid 0 are dropped here, so any stateful grandchildren under such a child
        // are never saved.
        val statefulSubLayouts = subLayouts.filter { it.uuid != 0 }.mapNotNull {
            it.saveState()
        }
        return LayoutState(uuid, state, statefulSubLayouts)
    }

    fun loadState(oldState: LayoutState?) {
        // A window with uuid 0 neither restores its own state nor descends into its children. Its
        // children still recurse when only the ids mismatch.
        if (uuid == 0 || oldState == null) return

        if (uuid == oldState.layoutId) {
            state = oldState.state
        }

        // The list is copied so that each matched entry is consumed once. Two children sharing a
        // uuid therefore receive successive entries rather than the same one.
        val subStates = oldState.nestedStates.toMutableList()
        subLayouts.forEach { window ->
            val index = subStates.indexOfFirst { it.layoutId == window.uuid }
            if (index != -1) window.loadState(subStates.removeAt(index))
        }
    }

    private fun nestedDescription(level: Int = 0): String {
        var result = "${this::class}\n"
        val pad = "  ".repeat(level + 1) + "↳ "
        subLayouts.forEach {
            result += pad + it.nestedDescription(level + 1)
        }
        return result
    }

    override fun toString(): String = nestedDescription()
}
