/*
 * Gathers what a project page needs behind one class: grid widgets for a grid type, full track
 * info keyed by project id, favourites and impression state, the purchasable product and whether
 * the current user is anonymous. Most calls pass straight through to the injected repositories and
 * services. Adding and deleting favourites first check the current user, then wait one second
 * before writing. A shared flow carries scroll-to-top signals from scrollToTop to collectors of
 * scrollToTopEvent. Auth and purchase listeners are added to the services' listener collections
 * and must be removed through the matching remove method.
 */
package ru.lorveren.moretv.projectpage.domain.interactor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.AddFavouritesFromProjectEvent
import ru.lorveren.moretv.common.extensions.isAuthorized
import ru.lorveren.moretv.common.models.ImpressionsType
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.favouritesservice.FavoritesRepository
import ru.lorveren.moretv.common.services.impressionsservice.ImpressionsRepository
import ru.lorveren.moretv.common.services.networkservice.api.Result
import ru.lorveren.moretv.common.services.repos.ProjectKey
import ru.lorveren.moretv.common.services.repos.TrackFullInfoRepository
import ru.lorveren.moretv.common.widgets_new.TrackFullInfo
import ru.lorveren.moretv.projectpage.data.remote.request.GridType
import ru.lorveren.moretv.projectpage.domain.GridRepository
import ru.lorveren.moretv.projectpage.domain.model.GridWidget
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.user_api.UserService

class ProjectPageInteractor(
    private val trackFullInfoRepository: TrackFullInfoRepository,
    private val gridRepository: GridRepository,
    private val purchaseService: PurchaseService,
    private val authService: AuthService,
    private val favouritesRepository: FavoritesRepository,
    private val impressionsRepository: ImpressionsRepository,
    private val userService: UserService,
    private val analyticService: AnalyticService,
) {

    /**
     * Built with no replay and no buffer, so an emit with no active collector is lost, and with
     * collectors it suspends until every one has received it.
     */
    private val _scrollToTopEvent = MutableSharedFlow<Unit>()
    val scrollToTopEvent: SharedFlow<Unit> = _scrollToTopEvent.asSharedFlow()


    /**
     * Emitting inside a coroutine launched in the caller's scope lets non-suspending callers fire
     * the event; if that scope is already cancelled, nothing is emitted.
     */
    fun scrollToTop(scope: CoroutineScope) {
        scope.launch {
            _scrollToTopEvent.emit(Unit)
        }
    }

    suspend fun getGridWidgets(gridType: GridType): List<GridWidget> {
        return gridRepository.getGrid(gridType).gridWidgets
    }

    suspend fun getTrackFullInfo(projectId: Int): Result<TrackFullInfo> {
        return trackFullInfoRepository.get(ProjectKey(projectId))
    }

    suspend fun checkInFavourites(projectId: Int): Boolean {
        return favouritesRepository.checkInFavourites(projectId)
    }

    suspend fun getImpression(projectId: Int): ImpressionsType? {
        return impressionsRepository.checkInImpressions(projectId)
    }

    fun changeImpression() {
        TODO("Not yet implemented")
    }

    /**
     * Reads the service property on each call, so the result reflects the service's current state.
     */
    fun getProduct(): Product? {
        return purchaseService.availableForBuyProduct
    }

    fun isAnonymousUser(): Boolean {
        // A missing current user yields false, the same as a signed-in non-anonymous user.
        return userService.currentUser?.isAnonymous == true
    }

    suspend fun addToFavourites(projectId: Int): Boolean {
        val user = userService.currentUser

        // Returns false without writing or posting analytics when there is no user, the user is
        // not authorized, or the user is anonymous, even if authorized.
        if (user?.isAuthorized() != true || user.isAnonymous) {
            return false
        }

        // The caller's coroutine suspends here for one second; cancelling it during the wait means
        // the repository is never called.
        delay(1000)
        favouritesRepository.addToFavouritesFromCover(projectId)
        // Posted only after the repository call returns, with the fixed labels "add" and "auto".
        analyticService.post(AddFavouritesFromProjectEvent(projectId, "add", "auto"))
        return true
    }

    suspend fun deleteFromFavourites(projectId: Int): Boolean {
        val user = userService.currentUser

        // Same user check as addToFavourites, so false means nothing was deleted.
        if (user?.isAuthorized() != true || user.isAnonymous) {
            return false
        }

        delay(1000)
        favouritesRepository.deleteFromFavouritesFromCover(projectId)
        return true
    }

    /**
     * The listener stays registered on the service until removeAuthListener is called with the
     * same instance.
     */
    fun addAuthListener(listener: AuthService.Listener) {
        authService.listeners.addDelegate(listener)
    }

    fun removeAuthListener(listener: AuthService.Listener) {
        authService.listeners.removeDelegate(listener)
    }

    fun addPurchaseListener(listener: PurchaseService.Listener) {
        purchaseService.listeners.addDelegate(listener)
    }

    fun removePurchaseListener(listener: PurchaseService.Listener) {
        purchaseService.listeners.removeDelegate(listener)
    }
}
