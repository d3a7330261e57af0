/*
 * Runs an emoji-picker screen through steps held in one StateFlow: slider, loading, success with a
 * project list, and error. Choosing an emoji, directly or by prev/next cycling, works only on the
 * slider step. Forward and retry switch to loading and start one fetch, kept in
 * loadingProjectsJob. Most navigation actions cancel that job before setting a new step. One-off
 * navigation requests go out through a SharedFlow, and analytics events are posted alongside the
 * transitions.
 */
package ru.lorveren.moretv.emoji.ui.emojiSlider

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.emoji.analytics.BackToEmojiSliderEvent
import ru.lorveren.moretv.emoji.analytics.OpenEmojiProjectEvent
import ru.lorveren.moretv.emoji.analytics.SelectEmojiEvent
import ru.lorveren.moretv.emoji.analytics.SelectEmojiEvent.Companion.EmojiAnalyticsType
import ru.lorveren.moretv.emoji.analytics.TryAnotherEmojiEvent
import ru.lorveren.moretv.emoji.domain.EmojiRepository
import ru.lorveren.moretv.emoji.domain.model.EmojiProject
import ru.lorveren.moretv.emoji.ui.emojiSlider.model.EmojiScreenStep
import ru.lorveren.moretv.emoji.ui.emojiSlider.model.EmojiType
import ru.lorveren.moretv.emoji.ui.emojiSlider.model.EmojiUiEvent
import ru.lorveren.moretv.emoji.ui.emojiSlider.model.EmojiUiState
import ru.lorveren.moretv.router.BoneRouter

class EmojiViewModel(
    val analyticService: AnalyticService,
    val preferences: PreferencesStorageRepository,
    val boneRouter: BoneRouter,
    val repository: EmojiRepository,
) : ViewModel() {

    /**
     * Holds the fetch currently running. It is cancelled before a new step is set so that a
     * finishing fetch cannot later replace that step.
     */
    private var loadingProjectsJob: Job? = null

    private val _uiState = MutableStateFlow(EmojiUiState())
    val uiState: StateFlow<EmojiUiState> = _uiState.asStateFlow()

    /**
     * Has no replay and no buffer. With collectors, emit suspends until they receive the event. An
     * event emitted while nothing collects is dropped.
     */
    private val _eventsChannel = MutableSharedFlow<EmojiUiEvent>()
    val eventsChannel: SharedFlow<EmojiUiEvent> = _eventsChannel.asSharedFlow()

    /**
     * Starts at 0 and is overwritten with the caller's position on each project click.
     */
    var selectedProjectPosition: Int? = 0

    fun selectEmoji(emojiType: EmojiType) {
        if (uiState.value.screenStep !is EmojiScreenStep.SliderScreen) return
        analyticService.post(SelectEmojiEvent(emojiType.getAnalyticsInfo()))
        _uiState.update {
            // A fresh UUID makes the new state unequal to the old one, even when the same emoji is
            // picked again, so StateFlow still emits it.
            it.copy(uniqueUuid = UUID.randomUUID(), emojiType = emojiType)
        }
    }

    /**
     * Angry maps to ANGER here, but the prev/next cycle never reaches Angry.
     */
    private fun EmojiType.getAnalyticsInfo() = when (this) {
        is EmojiType.Happy -> EmojiAnalyticsType.JOY
        is EmojiType.Sad -> EmojiAnalyticsType.SADNESS
        is EmojiType.Love -> EmojiAnalyticsType.LOVE
        is EmojiType.Scary -> EmojiAnalyticsType.FEAR
        is EmojiType.Angry -> EmojiAnalyticsType.ANGER
    }

    /**
     * Has no step guard, so a fetch starts from whatever step is current.
     */
    fun forwardButtonClicked() {
        loadingProjectsJob?.cancel()
        _uiState.update {
            it.copy(screenStep = EmojiScreenStep.LoadingScreen)
        }

        loadProjects()
    }

    fun backButtonClicked() {
        loadingProjectsJob?.cancel()
        analyticService.post(TryAnotherEmojiEvent())
        _uiState.update { uiState ->
            uiState.copy(screenStep = EmojiScreenStep.SliderScreen)
        }
    }

    fun changeEmojiButtonClicked() {
        // Unlike back and retry, this does not cancel loadingProjectsJob.
        if (uiState.value.screenStep !is EmojiScreenStep.ErrorScreen) return
        analyticService.post(BackToEmojiSliderEvent())
        _uiState.update {
            it.copy(screenStep = EmojiScreenStep.SliderScreen)
        }
    }

    fun retryButtonClicked() {
        loadingProjectsJob?.cancel()
        // The cancel runs before this guard, so a retry outside the error step still stops a
        // running fetch and changes nothing else.
        if (uiState.value.screenStep !is EmojiScreenStep.ErrorScreen) return
        _uiState.update {
            it.copy(screenStep = EmojiScreenStep.LoadingScreen)
        }
        loadProjects()
    }

    private fun loadProjects() {
        loadingProjectsJob = viewModelScope.launch {
            // runCatching also catches the CancellationException of a cancelled fetch. The
            // cancellable delay below then throws, so a cancelled fetch never shows the error
            // step.
            val result = runCatching {
                // Uses the emoji type current when the coroutine runs.
                val loadedProjects = repository.getEmojiProjects(uiState.value.emojiType.digestId)
                // Surround the list with copies of its last four and first four projects
                val reorderedProjects = mutableListOf<EmojiProject>().apply {
                    // With A..F the result is C D E F, then A..F, then A B C D: n+8 items. Fewer
                    // than four projects makes indexing throw, which leads to the error step.
                    add(loadedProjects[loadedProjects.size - 4].copy())
                    add(loadedProjects[loadedProjects.size - 3].copy())
                    add(loadedProjects[loadedProjects.size - 2].copy())
                    add(loadedProjects[loadedProjects.size - 1].copy())
                    addAll(loadedProjects)
                    add(loadedProjects[0].copy())
                    add(loadedProjects[1].copy())
                    add(loadedProjects[2].copy())
                    add(loadedProjects[3].copy())
                }
                _uiState.update {
                    it.copy(screenStep = EmojiScreenStep.SuccessScreen(reorderedProjects))
                }
            }

            if (result.isFailure) {
                // Failure waits one second before the error step appears.
                delay(1000)
                _uiState.update {
                    it.copy(screenStep = EmojiScreenStep.ErrorScreen)
                }
            }
        }
    }

    /**
     * Always returns false. On the slider step, runBlocking blocks the calling thread until any
     * collectors take CloseScreen. On other steps it returns to the slider.
     */
    fun onBackPressed(): Boolean {
        loadingProjectsJob?.cancel()
        if (uiState.value.screenStep is EmojiScreenStep.SliderScreen) {
            runBlocking { _eventsChannel.emit(EmojiUiEvent.CloseScreen) }
        } else {
            _uiState.update {
                it.copy(screenStep = EmojiScreenStep.SliderScreen)
            }
        }

        return false
    }

    fun clickedOnProject(projectId: Int, position: Int) {
        viewModelScope.launch {
            analyticService.post(OpenEmojiProjectEvent())
            // Set before emitting, so whoever handles OpenProjectScreen can already read the
            // position.
            selectedProjectPosition = position
            _eventsChannel.emit(EmojiUiEvent.OpenProjectScreen(projectId = projectId))
        }
    }

    /**
     * True only when the stored flag is exactly true and at least SHAKE_BUBBLE_INTERVAL has passed
     * since the stored last-shown time. It does not record a new showing.
     */
    suspend fun shouldShowShakeBubble(): Boolean {
        val shouldShowShakeBubble = preferences.shouldShowShakeBubble()
        if (shouldShowShakeBubble != true) return false

        val currentTime = System.currentTimeMillis()
        val lastShown = preferences.getShakeBubbleLastShown()
        if (currentTime - lastShown < SHAKE_BUBBLE_INTERVAL) return false

        return true
    }

    fun selectPrevEmoji() {
        selectEmoji(getPrevEmojiType(_uiState.value.emojiType))
    }

    fun selectNextEmoji() {
        selectEmoji(getNextEmojiType(_uiState.value.emojiType))
    }

    /**
     * Cycle: Happy to Scary to Love to Sad to Happy. Angry falls to else and gives Sad.
     */
    private fun getPrevEmojiType(currentEmojiType: EmojiType): EmojiType = when (currentEmojiType) {
        is EmojiType.Happy -> EmojiType.Scary
        is EmojiType.Sad -> EmojiType.Happy
        is EmojiType.Love -> EmojiType.Sad
        is EmojiType.Scary -> EmojiType.Love
        else -> EmojiType.Sad
    }

    /**
     * Reverse cycle: Happy to Sad to Love to Scary to Happy. Angry falls to else and gives Love.
     */
    private fun getNextEmojiType(currentEmojiType: EmojiType): EmojiType = when (currentEmojiType) {
        is EmojiType.Happy -> EmojiType.Sad
        is EmojiType.Sad -> EmojiType.Love
        is EmojiType.Love -> EmojiType.Scary
        is EmojiType.Scary -> EmojiType.Happy
        else -> EmojiType.Love
    }

    companion object {
        /**
         * 24·60·60·1000·7 = 604,800,000 ms. It fits in an Int and is widened when compared with
         * the Long time difference.
         */
        private const val SHAKE_BUBBLE_INTERVAL = (24 * 60 * 60 * 1000 * 7) // hours * min * sec * ms * 7 days
    }
}
