/*
 * A horizontal linear layout that holds a single resume-playback widget, with fixed item size,
 * insets and spacing. It marks itself, and any layouts linked to it, active only while the
 * widget's data source holds at least one non-null item. It listens to that data source and checks
 * again on every state change and every failed update.
 */
package ru.lorveren.moretv.androidtv.widgets.widgets.playbackCollectionWidget

import java.lang.ref.WeakReference

import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic.LinearLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.Direction
import ru.lorveren.moretv.common.widgets_new.layouts.core.LayoutWindow
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource

class ResumePlaybackCollectionLayout(
    val widget: ResumePlaybackCollectionWidget
) : LinearLayout(
    widgets = listOf(widget),
    direction = Direction.horizontal,
    insets = UIEdgeInsets(0.0, 80.0, 40.0, 40.0),
    spacing = 10.0
), DataSource.Listener {

    /**
     * Every item has the same size, 245 by 182.
     */
    override val itemSize = size
    /**
     * Weak references, so linking a layout here does not keep it alive; the `dependencies` getter
     * drops any that have been collected.
     */
    private var dependentLayouts: List<WeakReference<LayoutWindow>> = listOf()

    init {
        widget.dataSource.listeners.addDelegate(this)
        // Sets the starting state from the data that is already loaded, before any listener
        // callback arrives.
        checkActive()
    }

    override fun dataSourceStateChanged() = checkActive()
    override fun dataSourceUpdateFailed(error: Throwable) = checkActive()

    var dependencies
        get() = dependentLayouts.mapNotNull { it.get() }
        set(value) {
            dependentLayouts = value.map { WeakReference(it) }
        }

    private fun checkActive() {
        // For example, [null, null] makes the layout inactive and [null, item] makes it active.
        // Dependent layouts are updated before this layout.
        val isActive = widget.dataSource.data.filterNotNull().isNotEmpty()
        dependencies.forEach { it.isActive = isActive }
        this.isActive = isActive
    }

    companion object {
        private val size = Size(245.0, 182.0)
    }

}
