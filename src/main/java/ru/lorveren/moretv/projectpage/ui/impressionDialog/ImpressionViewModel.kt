/*
 * Backs the impression dialog with a state flow seeded from the constructor's impression and trial
 * flag, and posts an overlay-shown analytics event once on creation. Like clicks launch an
 * interactor call, and dismiss clicks emit a one-shot event to collectors of dismissEvent.
 */
package ru.lorveren.moretv.projectpage.ui.impressionDialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.impressions.ShowImpressionsOverlayEvent
import ru.lorveren.moretv.common.models.ImpressionsType
import ru.lorveren.moretv.projectpage.domain.interactor.ProjectPageInteractor

class ImpressionViewModel(
    private val projectId: Int,
    private val currentImpression: ImpressionsType,
    private val trialVisible: Boolean,
    private val interactor: ProjectPageInteractor,
    private val analyticService: AnalyticService,
) : ViewModel() {
    companion object {
        const val KEY_CURRENT_IMPRESSION = "KEY_CURRENT_IMPRESSION"
        const val KEY_TRIAL_VISIBLE = "KEY_TRIAL_VISIBLE"
    }

    /**
     * Nothing in this class writes to the state after this initial value.
     */
    private val _uiState = MutableStateFlow(ImpressionUiState(currentImpression, trialVisible))
    val uiState: StateFlow<ImpressionUiState> = _uiState.asStateFlow()

    /**
     * With no replay or buffer, emit drops the event when nobody is collecting and otherwise
     * suspends until collectors take it.
     */
    private val _dismissEvent = MutableSharedFlow<Unit>()
    val dismissEvent: SharedFlow<Unit> = _dismissEvent.asSharedFlow()

    init {
        // Runs once per ViewModel instance, so a recreated view that reuses this instance posts no
        // second event.
        analyticService.post(ShowImpressionsOverlayEvent())
    }

    fun onLikeClick() {
        // The call is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            interactor.changeImpression()
        }
    }

    fun onDislikeClick() {
        TODO("Not yet implemented")
    }

    fun onDismissClick() {
        viewModelScope.launch {
            _dismissEvent.emit(Unit)
        }
    }


}
