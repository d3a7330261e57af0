/*
 * Holds the state for both what's-new dialogs. On creation it posts a show event, then either
 * publishes the repository's current entry or fires the close event if there is none. close
 * records how the user exited and fires the close event. onCancel, which the fragments call when
 * their dialog is cancelled, posts the matching click event and marks the entry as shown.
 */
package ru.lorveren.moretv.modules.whatsnew

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import kotlin.Unit

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.WhatsNewEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.WhatsNewEvent.Companion.EventName
import ru.lorveren.moretv.common.analytics.appmetrica.events.WhatsNewEvent.Companion.EventType
import ru.lorveren.moretv.common.extensions.livedata.Event
import ru.lorveren.moretv.common.extensions.livedata.call
import ru.lorveren.moretv.common.services.repos.whatsnewrepository.WhatsNew
import ru.lorveren.moretv.common.services.repos.whatsnewrepository.WhatsNewRepository

class WhatsNewViewModel(
    private val analyticService: AnalyticService,
    private val repository: WhatsNewRepository
) : ViewModel() {
    private val _actualWhatsNew = MutableLiveData<WhatsNew>()
    val actualWhatsNew: LiveData<WhatsNew> = _actualWhatsNew

    private val _closeEvent = MutableLiveData<Event<Unit>>()
    val closeEvent: LiveData<Event<Unit>> = _closeEvent

    /**
     * Read by onCancel to pick the event name: true gives CLOSE, false gives CROSS.
     */
    var exitByCloseButton = false

    init {
        analyticService.post(
            WhatsNewEvent(
                EventType.AUTO,
                EventName.SHOW
            )
        )

        // Nothing to show: close the dialog right away
        repository.actualWhatsNew?.also {
            _actualWhatsNew.value = it
        } ?: run {
            _closeEvent.call()
        }
    }

    fun close(byCloseButton: Boolean = false) {
        exitByCloseButton = byCloseButton
        _closeEvent.call()
    }

    fun onCancel() {
        // No click event is posted when nothing was published, for example when init closed at
        // once, but markAsShowed still runs in every case.
        if (_actualWhatsNew.value != null) analyticService.post(
            WhatsNewEvent(
                EventType.CLICK,
                if (exitByCloseButton) EventName.CLOSE else EventName.CROSS
            )
        )
        repository.markAsShowed()
    }
}
