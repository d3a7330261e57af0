/*
 * Holds the country and genre filter lists, which start loading when the object is first accessed
 * and are reloaded together whenever network reachability reports Reachable.
 */
package ru.lorveren.moretv.common.services.filterStorage

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.services.networkreachibilityservice.NetworkReachability
import ru.lorveren.moretv.common.services.networkreachibilityservice.NetworkReachabilityService

object FilterStorage : KodeinGlobalAware, NetworkReachabilityService.Listener {

    private val networkReachabilityService: NetworkReachabilityService by instance()

    /**
     * The init block relies on this order: index 0 must be countries and index 1 genres, so
     * reordering would swap the two properties.
     */
    private val storages = listOf(
        StorageImp(CountriesRequest()),
        StorageImp(GenresRequest())
    )

    val genresStorage: Storage<*>
    val countriesStorage: Storage<*>


    init {
        networkReachabilityService.apply {
            multicast.addDelegate(this@FilterStorage)
        }
        countriesStorage = storages[0]
        genresStorage = storages[1]
    }


    /**
     * Only Reachable triggers a refresh; any other status leaves the current lists as they are.
     */
    override fun networkStatusChanged(status: NetworkReachability.Status) {
        when (status) {
            is NetworkReachability.Status.Reachable -> { storages.forEach { it.updateData() } }
        }
    }
}
