/*
 * Builds the project description screen state from arguments in a SavedStateHandle, then
 * optionally adds per-season descriptions. Init reads the arguments and publishes a state with no
 * seasons. When the has-seasons flag is set, it starts a background load that puts a project entry
 * with id -1 ahead of the usable seasons and updates the flow. Season clicks go through
 * onUserAction to selectSeason, which swaps in the description whose id matches. The
 * seasonDescriptions list is shared between that load and selection, so selection can only find
 * seasons after loading finishes.
 */
package ru.lorveren.moretv.project.presentation.projectDescriptionScreen

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pro.horovodovodo4ka.bones.Bone
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.analytics_api.events.AnalyticEvent
import ru.lorveren.moretv.common.models.TrackType
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.tracks.domain.use_cases.seasons.GetProjectSeasonsFromCacheUseCase
import ru.lorveren.moretv.tracks.domain.use_cases.seasons.GetProjectSeasonsUseCase

class ProjectDescriptionViewModel(
    private val hostBone: Bone,
    private val boneRouter: BoneRouter,
    private val analyticService: AnalyticService,
    private val getProjectSeasonsFromCacheUseCase: GetProjectSeasonsFromCacheUseCase,
    private val getProjectSeasonsUseCase: GetProjectSeasonsUseCase,
    private val handle: SavedStateHandle
) : ViewModel() {

    /**
     * Copied from the SavedStateHandle once in init; only projectId, projectTitle and minAge are
     * mandatory.
     */
    private var projectId: Int
    private var projectTitle: String
    private var minAge: Int
    private var ratingIMDB: Double?
    private var ratingKinopoisk: Double?
    private var year: String?
    private var genre: String?
    private var country: String?
    private var projectDescription: String?
    private var subscriptionText: String?
    private var hasSeasons: Boolean

    /**
     * Backing flow changed by the season load and by selectSeason; the UI observes only the
     * read-only state.
     */
    private val _state: MutableStateFlow<ProjectDescriptionScreenState>
    val state: StateFlow<ProjectDescriptionScreenState>

    /**
     * Empty until loadSeasonDescriptions finishes, so season clicks before then find no match in
     * selectSeason.
     */
    private var seasonDescriptions: List<SeasonDescription> = emptyList()
    private var selectedSeasonId = DEFAULT_SELECTED_SEASON_ID

    init {
        // A missing id, title or minimum age makes construction fail with
        // IllegalArgumentException, while the other fields just stay null.
        this.projectId = handle.get<Int>(KEY_PROJECT_ID) ?: throw IllegalArgumentException()
        this.projectTitle = handle.get<String>(KEY_PROJECT_TITLE) ?: throw IllegalArgumentException()
        this.minAge = handle.get<Int>(KEY_PROJECT_MIN_AGE) ?: throw IllegalArgumentException()
        this.ratingIMDB = handle.get<Double>(KEY_PROJECT_RATING_IMDB)
        this.ratingKinopoisk = handle.get<Double>(KEY_PROJECT_RATING_KINOPOISK)
        this.year = handle.get<String>(KEY_PROJECT_YEAR)
        this.genre = handle.get<String>(KEY_PROJECT_GENRE)
        this.country = handle.get<String>(KEY_PROJECT_COUNTRY)
        this.projectDescription = handle.get<String>(KEY_PROJECT_DESCRIPTION)
        this.subscriptionText = handle.get<String>(KEY_PROJECT_SUBSCRIPTION_TEXT)
        // An absent flag counts as false, which skips loading seasons entirely.
        this.hasSeasons = handle.get<Boolean>(KEY_PROJECT_HAS_SEASONS) ?: false

        // minimalAge is rendered with a plus sign, so 16 becomes "16+"; the season list and count
        // start empty until the load replaces them.
        _state = MutableStateFlow(
            ProjectDescriptionScreenState(
                projectId = projectId,
                selectedSeasonId = DEFAULT_SELECTED_SEASON_ID,
                projectTitle = projectTitle,
                subscriptionText = subscriptionText,
                ratingIMDB = ratingIMDB,
                ratingKinopoisk = ratingKinopoisk,
                year = year,
                genre = genre,
                country = country,
                minimalAge = "$minAge+",
                description = projectDescription,
                seasonDescriptions = emptyList(),
                seasonsCount = 0
            )
        )
        state = _state.asStateFlow()

        if (hasSeasons) loadSeasonDescriptions()
    }

    private fun loadSeasonDescriptions() {
        // Runs on the IO dispatcher inside viewModelScope, so it is cancelled when the ViewModel
        // is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            // Cached seasons first, then the remote source
            val seasons =
                getProjectSeasonsFromCacheUseCase.invoke(projectId)
                    ?: getProjectSeasonsUseCase.invoke(projectId)
                    ?: emptyList()
            // The first entry describes the project itself
            seasonDescriptions =
                listOf(
                    SeasonDescription(
                        seasonId = DEFAULT_SELECTED_SEASON_ID,
                        seasonNumber = DEFAULT_SELECTED_SEASON_ID,
                        description = projectDescription.orEmpty(),
                        seasonTitle = "О проекте"
                    )
                ) + seasons.filter {
                    // Seasons with a blank title or a blank description are dropped from the list,
                    // but they still take part in seasonCount below.
                    it.title.isNotBlank() && it.description.isNotBlank()
                }.map {
                    // Seasons of view type NORMAL get a null title here; every other season keeps
                    // its own title.
                    SeasonDescription(
                        seasonId = it.id,
                        seasonNumber = it.number,
                        description = it.description,
                        seasonTitle = if(it.viewType == TrackType.NORMAL) null else it.title
                    )
                }
            // Only seasons whose title contains "сезон" are counted
            val seasonCount = seasons.count { it.title.lowercase().contains("сезон") }
            // Only the list and count change, so a selection made while loading is kept.
            _state.update {
                it.copy(seasonDescriptions = seasonDescriptions, seasonsCount = seasonCount)
            }
        }
    }

    fun onAnalyticsEvent(event: AnalyticEvent) {
        analyticService.post(event)
    }

    /**
     * Actions other than OnSeasonClick are ignored.
     */
    fun onUserAction (action: ProjectDescriptionScreenUserAction) {
        if (action is ProjectDescriptionScreenUserAction.OnSeasonClick) {
            selectSeason(action.seasonId)
        }
    }

    private fun selectSeason(seasonId: Int) {
        // The new state is built from this snapshot, with only selectedSeasonId and description
        // replaced.
        val currentState = state.value
        selectedSeasonId = seasonId
        _state.update {
            val selectedSeasonDescription =
                seasonDescriptions.firstOrNull { desc -> desc.seasonId == seasonId }

            // With no entry for this id, the description becomes null; for example, clicking id 3
            // before loading yields null, while choosing -1 after loading shows the project
            // description again.
            currentState.copy(
                selectedSeasonId = seasonId,
                description = selectedSeasonDescription?.description
            )
        }
    }

    companion object {

        /**
         * Argument keys that the caller puts into the SavedStateHandle; each value matches its
         * constant's name.
         */
        const val KEY_PROJECT_ID = "KEY_PROJECT_ID"
        const val KEY_PROJECT_TITLE = "KEY_PROJECT_TITLE"
        const val KEY_PROJECT_MIN_AGE = "KEY_PROJECT_MIN_AGE"
        const val KEY_PROJECT_RATING_IMDB = "KEY_PROJECT_RATING_IMDB"
        const val KEY_PROJECT_RATING_KINOPOISK = "KEY_PROJECT_RATING_KINOPOISK"
        const val KEY_PROJECT_YEAR = "KEY_PROJECT_YEAR"
        const val KEY_PROJECT_GENRE = "KEY_PROJECT_GENRE"
        const val KEY_PROJECT_COUNTRY = "KEY_PROJECT_COUNTRY"
        const val KEY_PROJECT_DESCRIPTION = "KEY_PROJECT_DESCRIPTION"
        const val KEY_PROJECT_SUBSCRIPTION_TEXT = "KEY_PROJECT_SUBSCRIPTION_TEXT"
        const val KEY_PROJECT_HAS_SEASONS = "KEY_PROJECT_HAS_SEASONS"

        /**
         * Id and number of the project entry added to the season list, and also the initial
         * selection.
         */
        const val DEFAULT_SELECTED_SEASON_ID = -1
    }

}
