/*
 * Holds a shelf's grid of layout windows, fetched through a GridHolder and wrapped in a
 * RootLayout, and calls notifyChange when it changes. The init block registers the bone as a
 * holder listener, so results arrive in onGridFetched. Reading lazyFetchHolder starts the first
 * fetch, and fetchGrid and recalculateGrid forward to the holder only after that. Focus handling
 * is on only while the bone is both active and primary.
 */
package ru.lorveren.moretv.common.widgets_new

import kotlin.reflect.KClass

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.BoneStateValue
import pro.horovodovodo4ka.bones.Phalanx

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.AnalyticsScreenNameProvider
import ru.lorveren.moretv.common.analytics.appmetrica.ShelfVisibilityEventController
import ru.lorveren.moretv.common.types.Rect
import ru.lorveren.moretv.common.widgets_new.layouts.GridHolder
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.core.LayoutWindow
import ru.lorveren.moretv.common.widgets_new.layouts.core.RootLayout
import ru.lorveren.moretv.common.widgets_new.router.Router

abstract class ShelfBone(
    val holder: GridHolder,
    defaultGrid : List<LayoutWindow>? = null,
    val insets: UIEdgeInsets = UIEdgeInsets.ZERO,
    val spacing: Int = 0,
    val tvAutoFocus: Boolean = false


) : Phalanx(), GridHolder.Listener, KodeinGlobalAware, AnalyticsScreenNameProvider {

    private val router: Router by instance()
    val analyticService: AnalyticService by instance()

    override val analyticsScreenName: String = ""

    open var eventValueForShowVisibilityEvent: String ?= null
    open var shelfVisibilityAnalyticTypes : ArrayList <Pair<KClass<out LayoutWindow>,String>>  = arrayListOf()
    /**
     * Built on first access from shelfVisibilityAnalyticTypes, analyticsScreenName and
     * eventValueForShowVisibilityEvent, so later changes to those are not seen.
     */
    val shelfVisibilityEventController by lazy {
        ShelfVisibilityEventController(
                shelfVisibilityAnalyticTypes,
            analyticsScreenName,
            eventValueForShowVisibilityEvent
        )
    }




    /**
     * In the setter, with tvAutoFocus, the focus rect is reset only when the new layout's uuid
     * differs from contentId. The layout is then stamped with contentId, so assigning the same
     * content again keeps its last focus.
     */
    var layout: RootLayout? = defaultGrid
        ?.let { RootLayout(it, insets, spacing) }
        ?.also { if (tvAutoFocus) it.lastFocusedRect = Rect.ZERO }
        set(value) {
            field = value
            if (value != null) {
                if (value.uuid != contentId && tvAutoFocus) {
                    value.lastFocusedRect = Rect.ZERO
                }
                value.uuid = contentId
            }
            layout?.handleFocuses = isActive && isPrimary
            notifyChange()
        }

    /**
     * Reading its value once runs holder.fetchGrid() without gridParameters. Until then, fetchGrid
     * and recalculateGrid do nothing.
     */
    val lazyFetchHolder: Lazy<Unit> = lazy { holder.fetchGrid() }

    open val contentId: Int = 1


    override fun onOrphaned() {
        holder.destroy()
    }

    override fun onStateChange(state: BoneStateValue) {
        super.onStateChange(state)
        layout?.let {
            it.handleFocuses = isActive && isPrimary
            if(isActive && isPrimary)
            {
                it.invalidateLayout()
            }

        } ?: return
        // Reached only when a layout exists, because the elvis above returns otherwise.
        if(!isPrimary)
        {
            shelfVisibilityEventController.leaveScreen = true
        }
    }

    /**
     * A failed result re-requests the grid with gridParameters, so each failure triggers another
     * fetch.
     */
    override fun onGridFetched(result: Result<List<LayoutWindow>>) {
        result
            .onSuccess {
                layout = RootLayout(it, insets, spacing)
                notifyChange()
            }
            .onFailure { fetchGrid() }
    }


    open fun onItemSelect(item: Any) {
        router.navigateToItem(item, this)
    }

    fun fetchGrid() {
        if(lazyFetchHolder.isInitialized()) {
            holder.fetchGrid(gridParameters)
        }
    }

    fun recalculateGrid() {
        if (lazyFetchHolder.isInitialized())
        {
            holder.recalculateGrid()


        }
    }

    init {
        holder.listeners.addDelegate(this)
    }

    val gridParameters = mutableMapOf<String, Any>()

    abstract override val seed: () -> ShelfFragment<out ShelfBone>


    var isFirstOpenBone = true


}
