/*
 * Holds the state of a project cover screen and handles its favourites and impression buttons. On
 * creation it registers as an auth and purchase listener and starts three coroutines: the
 * favourite flag, the user's impression and the full track info. Each one writes only its own
 * fields into one shared ProjectCoverUiState flow. A favourites tap from an anonymous user goes to
 * the login screen and sets a pending flag, which onAuthorize uses to repeat the tap. An
 * impression tap sends a Bundle through a one-shot event flow, and onCleared unregisters the
 * listeners added in init.
 */
package ru.lorveren.moretv.projectpage.ui.projectCover

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import pro.horovodovodo4ka.bones.Bone

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.AddFavouritesAuthEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.AddFavouritesFromProjectEvent
import ru.lorveren.moretv.common.models.ImpressionsType
import ru.lorveren.moretv.common.models.Project
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.core.model.UiState
import ru.lorveren.moretv.projectpage.R
import ru.lorveren.moretv.projectpage.domain.interactor.ProjectPageInteractor
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.ProductType
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.router.Screen

/**
 * Implements both listener interfaces so the interactor can call it back after login and on
 * purchase changes. Of those callbacks, only onAuthorize has a body.
 */
class ProjectCoverViewModel(
    private val projectId: Int,
    private val interactor: ProjectPageInteractor,
    private val context: Application,
    private val analyticService: AnalyticService,
    private val boneRouter: BoneRouter
) : ViewModel(), AuthService.Listener, PurchaseService.Listener {
    /**
     * Set from outside. While it is null, every login navigation and the impression dialog event
     * are skipped without notice.
     */
    var hostBone: Bone? = null
    /**
     * Local copy of the server favourite state. It is set by the initial check and after each
     * successful add or delete, and it decides which call the next tap makes.
     */
    private var inFavourites: Boolean = false
    private var likesClicked: Boolean = false
    /**
     * Set only when an anonymous user taps favourites. It is cleared in onAuthorize just before
     * the tap is repeated.
     */
    private var favouritesLoginPending: Boolean = false

    /**
     * Every write goes through update with copy. Coroutines that finish in any order then change
     * only their own fields and never undo each other's.
     */
    private val _uiState = MutableStateFlow(ProjectCoverUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Has no replay. An emit while nothing is collecting is dropped, not queued.
     */
    private val _showImpressionsDialogEvent = MutableSharedFlow<Bundle>()
    val showImpressionsDialogEvent = _showImpressionsDialogEvent.asSharedFlow()

    /**
     * Kept so that a tap arriving while an add or delete is still running can be ignored.
     */
    private var favouritesJob: Job? = null
    private var impressionJob: Job? = null
    /**
     * Null means no impression. updateImpressionState shows null the same as any value other than
     * like and dislike.
     */
    private var impression: ImpressionsType? = null

    /**
     * The registration here must stay paired with the removal in onCleared.
     */
    init {
        interactor.addAuthListener(this)
        interactor.addPurchaseListener(this)

        viewModelScope.launch {
            // Runs separately from the track info load, so the favourite button can change before
            // or after the cover data arrives.
            inFavourites = interactor.checkInFavourites(projectId)

            updateFavouriteState()
        }

        viewModelScope.launch {
            impression = interactor.getImpression(projectId)
            updateImpressionState()
        }

        loadTrackFullInfo()
    }

    private fun loadTrackFullInfo() {
        viewModelScope.launch {
            // LOADING is set before the request. A response moves the state on to SUCCESS, and a
            // failed result or any other failure to ERROR.
            _uiState.update { it.copy(uiState = UiState.LOADING) }

            try {
                // getOrThrow turns a failed result into an exception, which the catch below maps
                // to ERROR. A null response skips the let block and leaves the state at LOADING.
                val trackInfoFullResponse = interactor.getTrackFullInfo(projectId).getOrThrow()

                trackInfoFullResponse?.let { trackInfoFullResponse ->
                    val product = interactor.getProduct()

                    _uiState.update { currentState ->
                        currentState.copy(
                            uiState = UiState.SUCCESS,
                            subscriptionText = if (!trackInfoFullResponse.hideBadge) {
                                // The subscription badge text is filled only when hideBadge is
                                // false. Otherwise it is null.
                                trackInfoFullResponse.project.availability.subscriptionType.text
                            } else {
                                null
                            },
                            projectTitle = trackInfoFullResponse.project.title,
                            gallery = trackInfoFullResponse.project.projectCoverGallery,
                            playButtonVisible = trackInfoFullResponse.track.id != 0,
                            playButtonText = if (product?.type == ProductType.trial) {
                                // A trial product overrides the label for every project type.
                                context.getString(R.string.free_watch)
                            } else {
                                // Movies get a fixed label, series and shows get an episode label,
                                // and any other type gets an empty string.
                                when {
                                    trackInfoFullResponse.project.type == Project.ProjectType.MOVIE -> "Смотреть"
                                    trackInfoFullResponse.project.type == Project.ProjectType.SERIES || trackInfoFullResponse.project.type == Project.ProjectType.SHOWS -> {
                                        val episodeByTrack = trackInfoFullResponse.track.numInSeason
                                        // A zero episode number or a missing season falls back to
                                        // the fixed label. For example, season number 2 with
                                        // numInSeason 5 gives "2 сезон 5 серия".
                                        val releaseInfo =
                                            if (episodeByTrack == 0 || trackInfoFullResponse.season == null) {
                                                "Смотреть"
                                            } else {
                                                val season = trackInfoFullResponse.season?.number
                                                String.format("%d сезон %d серия", season, trackInfoFullResponse.track.numInSeason)
                                            }
                                        releaseInfo
                                    }
                                    else -> ""
                                }
                            },
                            trialText = if (trackInfoFullResponse.track.previewDuration == null && !trackInfoFullResponse.project.availability.isAvailable) {
                                // Text is produced only when the track has no preview duration and
                                // the project is unavailable. A trial gives an invitation with the
                                // trial day count, an offer gives the introductory title, and any
                                // other product gives null.
                                if (product?.type == ProductType.trial) {
                                    context.getString(
                                        R.string.subscription_invite_text_in_cover,
                                        product.freeTrialPeriod?.daysString
                                    )
                                } else if (product?.type == ProductType.offer) {
                                    product.introductoryPeriod?.projectCoverTitle
                                } else {
                                    null
                                }
                            } else {
                                null
                            },
                            saleIconVisible = product?.type == ProductType.offer
                        )
                    }
                }
            } catch (e: Throwable) {
                // Only the status changes here. Fields set by an earlier success or by the
                // favourite and impression loads are kept.
                _uiState.update { it.copy(uiState = UiState.ERROR) }
            }
        }
    }

    /**
     * Maps inFavourites to the text, background and icon. It also sets the button back to enabled.
     */
    private fun updateFavouriteState() {
        _uiState.update { currentState ->
            if (inFavourites) {
                currentState.copy(
                    favoriteTextRes = R.string.in_favourites,
                    favoriteButtonBackground = R.drawable.button_light_grey,
                    favoriteButtonIcon = R.drawable.ic_in_favourites,
                    favoriteButtonEnabled = true
                )
            } else {
                currentState.copy(
                    favoriteTextRes = R.string.add_in_favourites,
                    favoriteButtonBackground = R.drawable.button_grey,
                    favoriteButtonIcon = R.drawable.ic_add_in_favourites,
                    favoriteButtonEnabled = true
                )
            }
        }
    }

    /**
     * Like and dislike both use the light background with a filled icon. Anything else, null
     * included, shows the grey background with the empty like icon.
     */
    private fun updateImpressionState() {
        _uiState.update { currentState ->
            when (impression) {
                ImpressionsType.dislike -> {
                    currentState.copy(
                        likeButtonBackground = R.drawable.button_light_grey,
                        likeButtonIcon = R.drawable.ic_dislike_filled
                    )
                }
                ImpressionsType.like -> {
                    currentState.copy(
                        likeButtonBackground = R.drawable.button_light_grey,
                        likeButtonIcon = R.drawable.ic_like_filled
                    )
                }
                else -> {
                    currentState.copy(
                        likeButtonBackground = R.drawable.button_grey,
                        likeButtonIcon = R.drawable.ic_like_empty
                    )
                }
            }
        }
    }

    /**
     * Used while an add or delete is running. The matching enable call runs after success, a false
     * result or an exception.
     */
    private fun disableFavoriteButton() {
        _uiState.update { currentState ->
            currentState.copy(
                favoriteButtonEnabled = false
            )
        }
    }

    private fun enableFavoriteButton() {
        _uiState.update { currentState ->
            currentState.copy(
                favoriteButtonEnabled = true
            )
        }
    }

    fun onFavouritesClicked() {
        // Ignores taps while the previous toggle coroutine is still active.
        if (favouritesJob?.isActive == true) {
            return
        }

        // For an anonymous user the button state stays as it is. Only the pending flag, an
        // analytics event and the login navigation happen.
        if (interactor.isAnonymousUser()) {
            favouritesLoginPending = true
            analyticService.post(
                AddFavouritesAuthEvent(
                    source = "project"
                )
            )
            // Without a hostBone nothing is opened, but the pending flag stays set. Any later
            // login would then repeat the tap.
            hostBone?.let { bone ->
                boneRouter.navigateTo(
                    hostBone = bone,
                    screen = Screen.LoginScreen()
                )
            }
        } else {
            // Disabled before any coroutine starts, so the button stays off for the whole request.
            disableFavoriteButton()

            if (!inFavourites) {
                // The add event is posted at once when tapped. The remove event is posted inside
                // its coroutine.
                analyticService.post(
                    AddFavouritesFromProjectEvent(
                        projectId = projectId,
                        addOrRemove = "add",
                        eventType = "click"
                    )
                )

                favouritesJob = viewModelScope.launch {
                    try {
                        val result = interactor.addToFavourites(projectId)

                        // A false result leaves inFavourites and the label as they were. A thrown
                        // exception is swallowed and has the same effect.
                        if (result) {
                            inFavourites = true

                            updateFavouriteState()
                        }
                    } catch (e: Throwable) {
                    }

                    // Runs on every path after the add attempt, because the catch does not
                    // rethrow.
                    enableFavoriteButton()
                }
            } else {
                favouritesJob = viewModelScope.launch {
                    analyticService.post(
                        AddFavouritesFromProjectEvent(
                            projectId = projectId,
                            addOrRemove = "remove",
                            eventType = "click"
                        )
                    )

                    try {
                        val result = interactor.deleteFromFavourites(projectId)

                        if (result) {
                            inFavourites = false

                            updateFavouriteState()
                        }
                    } catch (e: Throwable) {
                        // A failed delete posts a second remove event, marked with the auto event
                        // type.
                        analyticService.post(
                            AddFavouritesFromProjectEvent(
                                projectId = projectId,
                                addOrRemove = "remove",
                                eventType = "auto"
                            )
                        )
                    }

                    enableFavoriteButton()
                }
            }
        }
    }

    fun addImpressions(projectId: Int, like: ImpressionsType?, currentLike: ImpressionsType?, isTrialVisible: Boolean) {
    }

    fun onImpressionClicked() {
        // Runs before the auth check, so the scroll happens for anonymous and logged-in users
        // alike.
        interactor.scrollToTop(viewModelScope)

        if (interactor.isAnonymousUser()) {
            hostBone?.let { bone ->
                boneRouter.navigateTo(
                    hostBone = bone,
                    screen = Screen.LoginScreen()
                )
            }
        } else {
            // hostBone is not used in the bundle, but while it is null no dialog event is sent.
            hostBone?.let {
                viewModelScope.launch {
                    // The dialog side must read these exact keys. The impression value may be
                    // null.
                    _showImpressionsDialogEvent.emit(Bundle().apply {
                        putSerializable("KEY_CURRENT_IMPRESSION", impression)
                        // Reads trialText as it is at tap time. The flag depends on whether the
                        // track info load has produced trial text.
                        putBoolean("KEY_TRIAL_VISIBLE", uiState.value.trialText != null)
                        putInt("KEY_PROJECT_ID", projectId)
                    })
                }
            }
        }
    }

    override fun onAuthorize(
        isLogged: Boolean,
        isNewUser: Boolean,
        isBaseAuth: Boolean,
        interactive: Interactive
    ) {
        // After a successful login that started from the favourites button, the favourites toggle
        // runs again. A user sent to the login screen from the favourites button then gets the
        // action done without tapping again. This runs only while likesClicked is false.
        if (isLogged && !likesClicked && favouritesLoginPending) {
            // Cleared before the call, so the repeated tap cannot trigger itself again.
            favouritesLoginPending = false
            // If a favourites job is still active, this call returns without doing anything, and
            // the pending action is lost.
            onFavouritesClicked()
        }
    }

    override fun errorBillingUnavailable() {
    }

    override fun purchasesUpdated(
        service: PurchaseService,
        reason: PurchaseService.PurchaseUpdateReason
    ) {
    }

    override fun purchaseCanceled() {
    }

    override fun purchasesActualized() {
    }

    override fun onCleared() {
        super.onCleared()

        // Removes both listeners added in init, so the interactor no longer calls back into the
        // cleared view model.
        interactor.removeAuthListener(this)
        interactor.removePurchaseListener(this)
    }

}
