/*
 * Runs an emoji-driven project picker. The selected emoji and the current screen step live in one
 * StateFlow that the fragment can observe. The forward and retry actions cancel any running load,
 * show the loading step and start loadProjects. That load reads projects for the emoji's digestId
 * and publishes either an error step or a padded success list. The back actions return to the
 * slider, posting analytics events on the way. A separate set of methods reads and writes two
 * preference fields to decide when a shake hint bubble appears.
 */
package ru.lorveren.moretv.ui.emoji

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.Phalanx
import pro.horovodovodo4ka.bones.extensions.goBack
import pro.horovodovodo4ka.bones.extensions.show

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.BackToEmojiSliderEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.OpenEmojiProjectEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.SelectEmojiEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.TryAnotherEmojiEvent
import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.modules.emoji.EmojiProjectsRequest
import ru.lorveren.moretv.common.services.sharedpreferences.PreferenceScheme
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.modules.project.ProjectBone
import ru.lorveren.moretv.navigation.RootBone
import ru.lorveren.moretv.navigation.ShowHideBottomTabBar

class EmojiBone : Phalanx(), KodeinGlobalAware, CoroutineScope by EntityScope() {
    val fragment = EmojiFragmentBone()
    override val seed = { fragment }
    private val _uiState = MutableStateFlow(EmojiUiState())
    val uiState: StateFlow<EmojiUiState> = _uiState.asStateFlow()
    /**
     * Starts at 0 and is changed only by openProject, which records the tapped position before the
     * project opens.
     */
    var selectedProjectPosition: Int? = 0
        private set
    /**
     * Holds the most recent load; forward, retry, back and onBackPressed cancel it first, so only
     * the load started by the latest action stays active.
     */
    private var loadingProjectsJob: Job? = null


    val bottomTabBar by lazy {
        // Searches this bone and then its parents for the first RootBone, and casts that bone's
        // first vertebra to ShowHideBottomTabBar; this runs once, on first access.
        val spine = (listOf(this) + parents).firstOrNull { it is RootBone } as RootBone?
        spine?.vertebrae?.first() as ShowHideBottomTabBar
    }
    val analyticService: AnalyticService by instance()
    val preferences: PreferencesStorageRepository by instance()

    fun selectEmoji(emojiType: EmojiType) {
        // Selections are ignored outside the slider step, which also makes selectPrevEmoji and
        // selectNextEmoji do nothing during loading, error or success.
        if (uiState.value.screenStep !is EmojiScreenStep.SliderScreen) {
            return
        }
        analyticService.post(SelectEmojiEvent(getAnalyticsInfoByEmojiType(emojiType)))
        // StateFlow skips a value equal to the current one, so a fresh UUID makes picking the same
        // emoji again still emit a new state.
        _uiState.update { it.copy(uniqueUuid = UUID.randomUUID(), emojiType = emojiType) }
    }

    fun getAnalyticsInfoByEmojiType(emojiType: EmojiType): SelectEmojiEvent.Companion.EmojiAnalyticsType {
        return when (emojiType) {
            is EmojiType.Angry -> SelectEmojiEvent.Companion.EmojiAnalyticsType.ANGER
            is EmojiType.Happy -> SelectEmojiEvent.Companion.EmojiAnalyticsType.JOY
            is EmojiType.Love -> SelectEmojiEvent.Companion.EmojiAnalyticsType.LOVE
            is EmojiType.Sad -> SelectEmojiEvent.Companion.EmojiAnalyticsType.SADNESS
            is EmojiType.Scary -> SelectEmojiEvent.Companion.EmojiAnalyticsType.FEAR
        }
    }

    fun forwardButtonClicked() {
        loadingProjectsJob?.cancel()
        _uiState.update { it.copy(screenStep = EmojiScreenStep.LoadingScreen) }
        loadProjects()
    }

    fun backButtonClicked() {
        loadingProjectsJob?.cancel()
        analyticService.post(TryAnotherEmojiEvent())
        _uiState.update { it.copy(screenStep = EmojiScreenStep.SliderScreen) }
    }

    fun changeEmojiButtonClicked() {
        if (uiState.value.screenStep !is EmojiScreenStep.ErrorScreen) {
            return
        }
        analyticService.post(BackToEmojiSliderEvent())
        _uiState.update { it.copy(screenStep = EmojiScreenStep.SliderScreen) }
    }

    fun retryButtonClicked() {
        loadingProjectsJob?.cancel()
        // The cancel runs before the step check, so a call outside the error step still stops a
        // running load and then returns.
        if (uiState.value.screenStep !is EmojiScreenStep.ErrorScreen) {
            return
        }
        _uiState.update { it.copy(screenStep = EmojiScreenStep.LoadingScreen) }
        loadProjects()
    }

    fun loadProjects() {
        // Callers set LoadingScreen before calling this; the emoji type is read when the coroutine
        // runs, not when the button was pressed.
        loadingProjectsJob = launch {
            val request = EmojiProjectsRequest(uiState.value.emojiType.digestId)
            val response = request.read().getOrNull()
            val items = response?.items
            // A failed read and a response with fewer than four items both lead to the error screen.
            if (items == null || items.size < 4) {
                // short pause before the error screen
                delay(1000)
                _uiState.update { it.copy(screenStep = EmojiScreenStep.ErrorScreen) }
                return@launch
            }
            // The list grows from n to n + 8 items, and the real cards start at index 4; for items
            // A to F it becomes C D E F A B C D E F A B C D.
            val projects = mutableListOf<ProjectCard>()
            // copies of the last four cards go in front
            projects += items[items.size - 4].copy()
            projects += items[items.size - 3].copy()
            projects += items[items.size - 2].copy()
            projects += items[items.size - 1].copy()

            projects += items

            // copies of the first four cards go at the end
            projects += items[0].copy()
            projects += items[1].copy()
            projects += items[2].copy()
            projects += items[3].copy()
            _uiState.update { it.copy(screenStep = EmojiScreenStep.SuccessScreen(projects)) }
        }
    }

    /**
     * Always returns false; on the slider it leaves the bone through goBack, and from any other
     * step it cancels the load and returns to the slider.
     */
    fun onBackPressed(): Boolean {
        loadingProjectsJob?.cancel()
        if (uiState.value.screenStep is EmojiScreenStep.SliderScreen) {
            closeScreen() // just go back
        } else {
            // back to the slider
            _uiState.update { it.copy(screenStep = EmojiScreenStep.SliderScreen) }
        }
        return false
    }

    fun closeScreen() {
        goBack()
    }

    fun openProject(projectId: Int, position: Int) {
        analyticService.post(OpenEmojiProjectEvent())
        selectedProjectPosition = position
        show(ProjectBone(projectId))
    }

    /**
     * Seven days is 604,800,000 ms, which still fits in an Int; it is compared against the Long
     * difference between now and the stored time.
     */
    suspend fun shouldShowShakeBubble(): Boolean {
        val userWantsToSeeBubble = preferences.shouldShowShakeBubble()
        if (userWantsToSeeBubble != true) {
            // only an explicit true allows the bubble
            return false
        }
        val currentTime = System.currentTimeMillis()
        val lastShownDate = preferences.getShakeBubbleLastShown()
        val timeFromLastBubbleShown = currentTime - lastShownDate
        // at least 7 days since the bubble was last shown
        return timeFromLastBubbleShown >= 7 * 24 * 60 * 60 * 1000
    }

    /**
     * Repeated calls move the fields forward one stage at a time. Take a stored time that is not
     * above 0: the first call sets should show to true. The next call stores the current time.
     * Once that time is above 0, any further call sets should show to false.
     */
    suspend fun updateShakeBubbleShownInfo() {
        val lastShownDate = preferences.getShakeBubbleLastShown()
        if (lastShownDate > 0) {
            // already shown once: should show = false
            preferences.savePrimitive(PreferenceScheme.FIELD_EMOJI_SHAKE_SHOULD_SHOW, false)
            return
        }
        val userWantsToSeeBubble = preferences.shouldShowShakeBubble()
        if (userWantsToSeeBubble == true) {
            // should show = true and never shown yet: store the show date
            preferences.savePrimitive(PreferenceScheme.FIELD_EMOJI_SHAKE_LAST_SHOWN, System.currentTimeMillis())
        } else {
            // otherwise set should show = true
            preferences.savePrimitive(PreferenceScheme.FIELD_EMOJI_SHAKE_SHOULD_SHOW, true)
        }
    }

    override fun onOrphaned() {
        super.onOrphaned()
        // Runs in the bone's EntityScope and only when nothing is stored yet, so the first
        // orphaning performs just the first stage of updateShakeBubbleShownInfo.
        launch {
            val userWantsToSeeBubble = preferences.shouldShowShakeBubble()
            if (userWantsToSeeBubble == null) {
                // nothing stored yet
                updateShakeBubbleShownInfo()
            }
        }
    }

    /**
     * Goes through selectEmoji, so the slider-only guard, the analytics event and the new UUID all
     * apply here too.
     */
    fun selectPrevEmoji() {
        val currentEmojiType = _uiState.value.emojiType
        val prevEmojiType = getPrevEmojiType(currentEmojiType)
        selectEmoji(prevEmojiType)
    }

    fun selectNextEmoji() {
        val currentEmojiType = _uiState.value.emojiType
        val nextEmojiType = getNextEmojiType(currentEmojiType)
        selectEmoji(nextEmojiType)
    }

    /**
     * Maps each type to a fixed neighbour; for example Scary goes to Love here and to Happy in
     * getNextEmojiType.
     */
    fun getPrevEmojiType(currentEmojiType: EmojiType): EmojiType = when(currentEmojiType) {
        is EmojiType.Angry -> EmojiType.Sad
        is EmojiType.Happy -> EmojiType.Scary
        is EmojiType.Sad -> EmojiType.Happy
        is EmojiType.Love -> EmojiType.Sad
        is EmojiType.Scary -> EmojiType.Love
    }

    fun getNextEmojiType(currentEmojiType: EmojiType): EmojiType = when(currentEmojiType) {
        is EmojiType.Angry -> EmojiType.Love
        is EmojiType.Happy -> EmojiType.Sad
        is EmojiType.Sad -> EmojiType.Love
        is EmojiType.Love -> EmojiType.Scary
        is EmojiType.Scary -> EmojiType.Happy
    }

    companion object
}
