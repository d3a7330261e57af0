/*
 * Hosts a Compose WinkShelf inside a FrameLayout so it can act as a widget view for
 * WinkShelfViewInfo items. Assigning item pushes its value into a private state flow. The
 * composable collects that flow along with the params flow and draws the shelf only once both are
 * non-null. Shelf clicks come back through onClick and become event-bus events on the view's own
 * main coroutine scope.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import org.koin.core.component.KoinComponent
import ru.lorveren.moretv.common.eventbus.EventBus
import ru.lorveren.moretv.common.eventbus.OpenWinkEvent
import ru.lorveren.moretv.common.eventbus.ShowWinkProjectEvent
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem
import ru.lorveren.moretv.wink.shelf.domain.models.WinkShelfViewInfo
import ru.lorveren.moretv.wink.shelf.presentation.shelf.WinkShelf
import ru.lorveren.moretv.wink.shelf.presentation.shelf.WinkShelfClickAction
import ru.lorveren.moretv.wink.shelf.utils.WinkShelfParams

class WinkShelfView(
    context: Context,
    private val winkShelfParamsState: StateFlow<WinkShelfParams?>
) : FrameLayout(context), WidgetView<WinkShelfViewInfo>, KodeinGlobalAware, KoinComponent, CoroutineScope by MainScope() {

    private val eventBus by instance<EventBus>()
    /**
     * Holds the current item's view info for the composition; it starts null, so nothing is drawn
     * until an item is assigned.
     */
    private val _winkShelfViewInfoState = MutableStateFlow<WinkShelfViewInfo?>(null)
    /**
     * Set on the first composition and kept afterwards, so a composition rebuilt after detaching
     * reuses this list state instead of calling rememberLazyListState again.
     */
    private var lazyListState: LazyListState? = null

    init {
        buildLayout()
    }

    /**
     * The block handed to didSet forwards the new item's value into the view-info flow.
     */
    override var item: WidgetItem<WinkShelfViewInfo> by didSet(invalidItem()) {
        updateState(it.value)
    }

    private fun buildLayout() {
        // Clears any children first so the frame holds just this one ComposeView.
        removeAllViews()
        addView(
            ComposeView(context).apply {
                // Disposes the composition when the view leaves the window.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                setContent {
                    val winkShelfViewInfo = _winkShelfViewInfoState.collectAsState(initial = null)
                    val winkShelfParams = winkShelfParamsState.collectAsState(initial = null)
                    if (lazyListState == null) lazyListState = rememberLazyListState()
                    // While either value is still null the content is empty; the !! operators
                    // below rely on this check.
                    if (winkShelfViewInfo.value != null && winkShelfParams.value != null) {
                        WinkShelf(
                            viewInfo = winkShelfViewInfo.value!!,
                            posterSize = winkShelfParams.value!!.posterSize,
                            winkShelfHeight = winkShelfParams.value!!.winkShelfHeight,
                            scrollState = lazyListState!!,
                            onClick = ::onClick
                        )
                    }
                }
            }
        )
    }

    private fun onClick(action: WinkShelfClickAction) {
        launch {
            // OpenWink maps to a bare OpenWinkEvent, while OpenProject carries its position into
            // ShowWinkProjectEvent; emission runs in a coroutine of the view's MainScope.
            eventBus.emitEvent(
                when (action) {
                    is WinkShelfClickAction.OpenWink -> OpenWinkEvent
                    is WinkShelfClickAction.OpenProject -> ShowWinkProjectEvent(action.position)
                }
            )
        }
    }

    private fun updateState(winkShelfViewInfo: WinkShelfViewInfo?) {
        // Writes the value from an IO-dispatched coroutine, and the composition picks it up
        // through collectAsState.
        launch(Dispatchers.IO) {
            _winkShelfViewInfoState.value = winkShelfViewInfo
        }
    }
}
