/*
 * Backs the pre-search screen by exposing the repository's top persons and top projects flows to
 * its fragment, sending item clicks to navigation, and passing focus loss to the listener given at
 * construction. Dependencies come from the global Kodein container. On a click, a person analytics
 * event is posted in a background coroutine while navigation runs at once.
 */
package ru.lorveren.moretv.modules.search.pre_search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.kodein.di.generic.instance
import org.kodein.di.conf.KodeinGlobalAware
import pro.horovodovodo4ka.bones.Phalanx
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.PersonPreSearchEvent
import ru.lorveren.moretv.common.models.PersonBase
import ru.lorveren.moretv.common.models.TopPersons
import ru.lorveren.moretv.common.models.TopProjects
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.router.Router
import ru.lorveren.moretv.core.repositories.SearchRepository

class PreSearchBone(private val listener: OnLostFocusListener) : Phalanx(),
    KodeinGlobalAware,
    CoroutineScope by EntityScope(Dispatchers.IO) {

    private val searchRepository: SearchRepository by instance()
    internal val analyticService: AnalyticService by instance()
    private val router: Router by instance()

    private val fragment = PreSearchFragment()

    /**
     * The seed always returns the single fragment created with this bone.
     */
    override val seed: () -> PreSearchFragment = { fragment }

    val topPersonsState: StateFlow<TopPersons?> = searchRepository.topPersonsState
    val topProjectsState: StateFlow<TopProjects?> = searchRepository.topProjectsState

    fun onItemClick(item: Any) {
        launch(Dispatchers.IO) {
            if (item is PersonBase)
                analyticService.post(PersonPreSearchEvent(item.personId()))
        }
        // Navigation does not wait for the analytics post launched above.
        router.navigateToItem(item, this)
    }

    fun onLostFocus(){
        listener.onLostFocusListener()
    }
}
