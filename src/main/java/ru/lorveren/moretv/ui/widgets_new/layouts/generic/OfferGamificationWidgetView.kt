/*
 * Shows a gamification offer as a Compose widget inside a FrameLayout, driven by one nullable
 * state flow. Setting the item pushes its offer screen info into the flow and posts a show
 * analytics event. The Compose content renders only while the flow holds a value. A click marks
 * the state loading and runs the modifier for the current offer, then either clears the state and
 * signals success on the event bus or writes an error text back.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import android.content.Context
import android.content.res.Configuration
import android.util.Log
import android.widget.FrameLayout
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.common.eventbus.EventBus
import ru.lorveren.moretv.common.eventbus.ShowOfferSuccessEvent
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetView
import ru.lorveren.moretv.common.widgets_new.widgets.invalidItem
import ru.lorveren.moretv.subscription.modifiers.domain.interactor.SubscriptionModifierInteractor
import ru.lorveren.moretv.subscription.offer.analytics.ActivateGamificationOfferClickEvent
import ru.lorveren.moretv.subscription.offer.analytics.ShowGamificationOfferModifierEvent
import ru.lorveren.moretv.subscription.offer.analytics.ShowGamificationTimerEvent
import ru.lorveren.moretv.subscription.offer.domain.models.GamificationOfferScreenInfo
import ru.lorveren.moretv.subscription.offer.domain.useCases.ExecuteModifierUseCase
import ru.lorveren.moretv.subscription.offer.domain.useCases.GetErrorTextUseCase
import ru.lorveren.moretv.subscription.offer.presentation.gamification.GamificationOfferWidget
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.dataSources.OfferGamificationItem

/**
 * Launches with no dispatcher given run in MainScope, on the main thread.
 */
class OfferGamificationWidgetView(
    context: Context,
) : FrameLayout(context), WidgetView<OfferGamificationItem>, KodeinGlobalAware, KoinComponent,
    CoroutineScope by MainScope() {

    /**
     * Resolved from the Kodein global container; the other four dependencies come from Koin.
     */
    private val eventBus: EventBus by instance()
    private val analyticService: AnalyticService by inject()
    private val getErrorTextUseCase: GetErrorTextUseCase by inject()
    private val executeModifierUseCase: ExecuteModifierUseCase by inject()
    private val subscriptionModifierInteractor: SubscriptionModifierInteractor by inject()

    // Each show event is sent to analytics only once per view
    private var isAchieveSend = false
    /**
     * Neither flag is ever reset here, so later items of the same screen kind post no second show
     * event.
     */
    private var isNotAchieveSend = false
    /**
     * Feeds both the Compose content and the click handler; null means nothing is drawn.
     */
    private val _offerScreenInfoState = MutableStateFlow<GamificationOfferScreenInfo?>(null)

    /**
     * Each assignment forwards the item's offer screen info, or null when the item has no value,
     * to updateState.
     */
    override var item: WidgetItem<OfferGamificationItem> by didSet(invalidItem()) { newItem: WidgetItem<OfferGamificationItem> ->
        updateState(newItem.value?.offerScreenInfo)
    }

    /**
     * Kept so onConfigurationChanged can ignore configuration changes that leave orientation the
     * same.
     */
    private var orientation: Int? = resources.configuration.orientation

    init {
        Log.d("#gamification","init")
        buildLayout()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        val newOrientation = newConfig?.orientation
        if (newOrientation != orientation) {
            orientation = newOrientation
            buildLayout()
        }
    }

    private fun buildLayout(){
        // Only one ComposeView is ever a child; the new one collects the same flow, so the offer
        // state survives the rebuild.
        removeAllViews()
        val composeView = ComposeView(context).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                val state = _offerScreenInfoState.collectAsState()
                // A null state draws nothing, which is how clearing the state after success hides
                // the offer.
                state.value?.let {
                    GamificationOfferWidget(it) { onClickAction() }
                }
            }
        }
        addView(composeView)
    }

    private fun onClickAction() {
        launch(Dispatchers.IO) {
            analyticService.post(ActivateGamificationOfferClickEvent())
            runCatching {
                val gamificationScreenInfo = _offerScreenInfoState.value
                // The offer id comes from the interactor, not the screen info. If either is null,
                // no modifier runs, runCatching still succeeds, and the code after it posts the
                // success event and clears the state.
                val offerId = subscriptionModifierInteractor.getCurrentOfferGamification()?.modifier?.id
                if (gamificationScreenInfo != null && offerId != null) {
                    // The state is marked as loading before the modifier runs, and the
                    // failure branch resets it to false with an error text, so the UI reflects the
                    // pending activation.
                    _offerScreenInfoState.emit(
                        gamificationScreenInfo.copy(isLoading = true)
                    )
                    executeModifierUseCase.invoke(offerId)
                }
            }.onFailure { error ->
                _offerScreenInfoState.value?.let {
                    _offerScreenInfoState.emit(
                        it.copy(errorText = getErrorTextUseCase.invoke(error, false), isLoading = false)
                    )
                }
                // Skips the success path, so a failed activation leaves the offer visible with its
                // error.
                return@launch
            }

            eventBus.emitEvent(ShowOfferSuccessEvent)
            _offerScreenInfoState.emit(null)
        }
    }

    private fun updateState(offerScreenInfo: GamificationOfferScreenInfo?) {
        launch {
            _offerScreenInfoState.emit(offerScreenInfo)
            // The first matching branch wins. If an item has both screen infos, only the timer
            // event is posted; the modifier event waits for a later update that still has
            // achievedScreenInfo.
            val event: BaseAppMetricaEvent? = when {
                offerScreenInfo?.notAchievedScreenInfo != null && !isNotAchieveSend -> {
                    isNotAchieveSend = true
                    ShowGamificationTimerEvent()
                }
                offerScreenInfo?.achievedScreenInfo != null && !isAchieveSend -> {
                    isAchieveSend = true
                    ShowGamificationOfferModifierEvent()
                }
                else -> null
            }
            event?.let {
                analyticService.post(it)
            }
        }
    }
}
