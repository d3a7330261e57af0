/*
 * Loads the user's favourite projects through a request and, for subscribers, clears each
 * project's subscription type before returning the list. Selecting a positioned project card posts
 * an analytics event and then asks the router to navigate to it, while other selected items are
 * ignored.
 */
package ru.lorveren.moretv.modules.favorites

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.Phalanx

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.ToProjectFromFavouritesListEvent
import ru.lorveren.moretv.common.models.FavoriteProjectCard
import ru.lorveren.moretv.common.models.ProjectCardWithPosition
import ru.lorveren.moretv.common.modules.requests.GetFavouriteProjectsRequest
import ru.lorveren.moretv.common.widgets_new.router.Router
import ru.lorveren.moretv.purchase_api.PurchaseService

class FavoritesBone : Phalanx(), KodeinGlobalAware {
    override val seed: () -> FavoritesFragment = {
        FavoritesFragment()
    }

    private val analyticService: AnalyticService by instance()
    private val purchaseService: PurchaseService by instance()
    private val router: Router by instance()

    /**
     * Evaluated once on first access, so a subscription change after that is not seen by this
     * instance.
     */
    private val isSubscribed: Boolean by lazy {
        purchaseService.activeSubscription != null
    }


    suspend fun getFavourites(): List<FavoriteProjectCard> {
        val getFavouritesList = mutableListOf<Any?>()

        // When getOrNull gives null the result is an empty list, so callers never get null.
        val favourites = GetFavouriteProjectsRequest().read().getOrNull() ?: emptyList()
        favourites.forEach {
            // Subscribers see every project without a subscription badge
            if (isSubscribed) {
                // Mutates the project inside the card itself, so the cleared value shows in the
                // list returned below.
                it.project.subscriptionType = null
            }
            getFavouritesList.add(it.project)
        }

        return favourites
    }

    fun onItemSelect(item: Any) {
        when (item) {
            is ProjectCardWithPosition -> {
                analyticService.post(
                    ToProjectFromFavouritesListEvent(item.projectCard.projectId)
                )
                // Runs after the analytics event is posted, passing this bone along with the
                // selected item.
                router.navigateToItem(item, this)
            }
        }
    }


}
