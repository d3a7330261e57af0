/*
 * Wraps a single favorite-project widget in a horizontal linear layout and makes itself active
 * only while that widget's data source holds at least one non-null model. It listens to the data
 * source and re-checks on every state change or failed update. Each active change is copied onto
 * dependent layouts, which are held weakly so this layout does not keep them alive.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import java.lang.ref.WeakReference
import org.kodein.di.conf.KodeinGlobalAware
import ru.lorveren.moretv.common.models.FavoriteProjectCard
import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic.LinearLayout
import ru.lorveren.moretv.common.widgets_new.layouts.core.Direction
import ru.lorveren.moretv.common.widgets_new.layouts.core.LayoutWindow
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource

class FavoriteProjectsLayout(val widget: AbstractWidget<FavoriteProjectCard>,
                             val sizer: EightColSizer,
                             size: ProjectCardsSize):
        LinearLayout(listOf(widget), Direction.horizontal, UIEdgeInsets(8.0, 16.0, 16.0, 16.0), 8.0),DataSource.Listener{

    companion object: KodeinGlobalAware {
        private const val mobileRatio = 0.89
        private const val tabletRatio = 0.58

        val spans = EightColSizer.Spans(8, 4, 3)

    }

    override val itemSize: Size<Double>
        get() {
            // Fixed size; neither the sizer nor the size argument affects it.
            return Size(310.0, 161.23999999999998)
        }

    private var dependentLayouts: List<WeakReference<LayoutWindow>> = emptyList()

    init {
        // Registered at construction, so state changes are seen from the start.
        widget.dataSource.listeners.addDelegate(this)
    }

    @Suppress("UnnecessaryVariable")
    var dependencies: List<LayoutWindow>
        get() {
            // Layouts already collected are dropped, so the list can be shorter than what was set.
            return this.dependentLayouts.mapNotNull { it.get() }
        }
        set(value) {
            val result = value
            this.dependentLayouts = result.map { WeakReference(it) }
            // Re-evaluated at once so new dependents receive the current active state.
            checkActive()
        }

    override fun dataSourceStateChanged() {
        checkActive()
    }

    override fun dataSourceUpdateFailed(error: Throwable) {
        checkActive()
    }

    override var isActive: Boolean
        get() = super.isActive
        set(value) {
            super.isActive = value
            for (item in dependencies) item.isActive = isActive
        }

    private fun checkActive() {
        val models = widget.dataSource.data.filterNotNull()
        isActive = models.isNotEmpty()
    }

}
