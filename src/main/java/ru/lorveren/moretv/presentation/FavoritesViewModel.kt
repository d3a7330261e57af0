/*
 * Loads the user's favorite projects once, on creation, and exposes the outcome as a screen state
 * stored in the SavedStateHandle under a fixed key. Loading sets Loading, calls the use case
 * through retryOnFailure, and maps the result. A missing or empty list becomes IsEmptyFavorites,
 * and a non-empty one becomes a list of project cards. Screen actions arrive through initAction,
 * which either leaves the host bone or records an analytics event and routes to the project
 * screen.
 */
package ru.lorveren.moretv.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.extensions.goBack
import ru.lorveren.more.tv.project_card.data.models.BadgeData
import ru.lorveren.more.tv.project_card.data.models.CardProjectData
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.ToProjectFromFavouritesListEvent
import ru.lorveren.moretv.common.models.FavoriteProjectCard
import ru.lorveren.moretv.core_compose.utils.SavedStateFlow
import ru.lorveren.moretv.core.utils.retryOnFailure
import ru.lorveren.moretv.domain.use_case.GetFavoriteListUseCase
import ru.lorveren.moretv.gallery_mapper.mapToNewGallery
import ru.lorveren.moretv.presentation.actions.UserAction
import ru.lorveren.moretv.presentation.states.ScreenState
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.router.Screen

private const val FAVORITES_SCREEN_STATE = "FAVORITES_SCREEN_STATE"
const val HORIZONTAL_MARGIN_CONTENT = 20
const val HORIZONTAL_MARGIN_ITEM = 16
const val VERTICAL_MARGIN_CONTENT = 16
const val VERTICAL_MARGIN_ITEM = 15

class FavoritesViewModel(
    private val hostBone: Bone,
    private val boneRouter: BoneRouter,
    private val analyticService: AnalyticService,
    private val favoriteListUseCase: GetFavoriteListUseCase,
    handle: SavedStateHandle
) : ViewModel() {

    val state = SavedStateFlow<ScreenState>(handle, FAVORITES_SCREEN_STATE, ScreenState.Loading)

    /**
     * Keeps the last non-empty list, because an empty response leaves it unchanged.
     */
    private var favoriteProjectList: List<FavoriteProjectCard> = listOf()

    init {
        loadFavorites()
    }

    /**
     * Each favorite becomes a card with its id, converted poster gallery and optional badge. A
     * badge with null text gets an empty string, and a missing badge stays null.
     */
    private fun initSuccessState() = ScreenState.IsNotEmptyFavorites(
        favoriteProjectList.map { card ->
            CardProjectData(
                card.project.projectId,
                card.project.projectPosterGallery.mapToNewGallery(),
                card.project.badge?.let {
                    BadgeData(
                        it.text.orEmpty(),
                        it.textColor,
                        it.badgeColor
                    )
                }
            )
        }
    )

    private fun loadFavorites() = viewModelScope.launch {
        setScreenState(ScreenState.Loading)
        val favoriteListResponse = retryOnFailure {
            favoriteListUseCase()
        }
        // orEmpty makes null data behave like an empty list, so both cases lead to
        // IsEmptyFavorites.
        val screenState = if (favoriteListResponse.data.orEmpty().isEmpty()) {
            ScreenState.IsEmptyFavorites
        } else {
            favoriteProjectList = favoriteListResponse.data.orEmpty()
            initSuccessState()
        }
        setScreenState(screenState)
    }

    private fun setScreenState(state: ScreenState) {
        this.state.value = state
    }

    /**
     * Back pops the host bone. Opening a project posts the analytics event first and then
     * navigates from the host bone to that project's screen.
     */
    fun initAction(action: UserAction) {
        when (action) {
            is UserAction.OnBackClick -> {
                hostBone.goBack()
            }
            is UserAction.OpenProject -> {
                val projectId = action.projectId
                analyticService.post(ToProjectFromFavouritesListEvent(projectId))
                boneRouter.navigateTo(
                    hostBone,
                    Screen.ProjectScreen(projectId)
                )
            }
        }
    }

}
