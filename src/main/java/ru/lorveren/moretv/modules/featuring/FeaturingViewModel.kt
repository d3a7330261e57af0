/*
 * Drives the featuring bottom sheet. At creation it logs an automatic SHOW event and publishes the
 * repository's current featuring, or fires a close event when there is none. The fragment reports
 * clicks here: close clicks record how the user left and raise closeEvent. When the dialog is
 * cancelled, onCancel logs the exit and marks the featuring as shown. The action button prefers
 * routing a deeplink and otherwise emits a web link for the fragment to open, then always closes.
 */
package ru.lorveren.moretv.modules.featuring

import android.net.Uri

import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.FeaturingEvent
import ru.lorveren.moretv.common.extensions.livedata.Event
import ru.lorveren.moretv.common.extensions.livedata.call
import ru.lorveren.moretv.common.services.repos.featuringrepository.Featuring
import ru.lorveren.moretv.common.services.repos.featuringrepository.FeaturingRepository
import ru.lorveren.moretv.navigation.router.DeepLinkRouter

class FeaturingViewModel(
    private val analyticService: AnalyticService,
    private val repository: FeaturingRepository,
    private val deepLinkRouter: DeepLinkRouter,
) : ViewModel() {

    companion object {
        /**
         * Key under which the fragment posts its empty result on cancel.
         */
        const val FEATURING_RESULT_KEY = "FEATURING_RESULT_KEY"
    }

    /**
     * Written by closeButtonClicked and read by onCancel. It stays false when the sheet closes any
     * other way, such as the back key or the action button.
     */
    var exitByCloseButton = false

    private val _actualFeaturing = MutableLiveData<Featuring>()
    val actualFeaturing: LiveData<Featuring> = _actualFeaturing

    private val _closeEvent = MutableLiveData<Event<Unit>>()
    val closeEvent: LiveData<Event<Unit>> = _closeEvent

    private val _openWebPageEvent = MutableLiveData<Event<Uri>>()
    val openWebPageEvent: LiveData<Event<Uri>> = _openWebPageEvent

    init {
        analyticService.post(
            FeaturingEvent(
                eventType = FeaturingEvent.Companion.EventType.AUTO,
                eventName = FeaturingEvent.Companion.EventName.SHOW
            )
        )
        // With no featuring, the close event is fired during init, before the fragment observes.
        // LiveData keeps the value, so the fragment still receives it and cancels.
        repository.actualFeaturing?.also {
            _actualFeaturing.value = it
        } ?: run {
            _closeEvent.call()
        }
    }

    fun closeButtonClicked(exitByCloseButton: Boolean = false) {
        this.exitByCloseButton = exitByCloseButton
        _closeEvent.call()
    }

    /**
     * A true flag is logged as CLOSE and false as CROSS. Either way, the featuring is then marked
     * as shown.
     */
    fun onCancel() {
        analyticService.post(
            FeaturingEvent(
                eventType = FeaturingEvent.Companion.EventType.CLICK,
                eventName = if (exitByCloseButton) {
                    FeaturingEvent.Companion.EventName.CLOSE
                } else {
                    FeaturingEvent.Companion.EventName.CROSS
                }
            )
        )
        repository.markAsShowed()
    }

    fun actionButtonClicked() {
        analyticService.post(
            FeaturingEvent(
                eventType = FeaturingEvent.Companion.EventType.CLICK,
                eventName = FeaturingEvent.Companion.EventName.OPEN
            )
        )
        // With no featuring value, only the OPEN event is logged before closing. When both a
        // deeplink and a link are present, only the deeplink is used.
        actualFeaturing.value?.also {
            val deeplink = it.attributes.button.deeplink
            val link = it.attributes.button.link
            if (deeplink != null) {
                // Routing runs in viewModelScope, so it is cancelled if this view model is
                // cleared.
                viewModelScope.launch {
                    deepLinkRouter.route(deeplink.toUri())
                }
            } else if (link != null) {
                _openWebPageEvent.call(link.toUri())
            }
        }
        // This close leads to cancellation, so onCancel logs a second CLICK event after OPEN.
        _closeEvent.call()
    }
}
