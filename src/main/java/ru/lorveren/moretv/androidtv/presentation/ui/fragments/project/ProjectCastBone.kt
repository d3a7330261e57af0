/*
 * Backs a person's filmography screen as a navigation node. Construction starts two background
 * loads, for the person and for their project collection, and each posts its result to LiveData
 * for the fragment to observe. The loaded name is kept for the analytics event sent when an item
 * is clicked, before routing to that project. On each state change the attached layout handles
 * focus only while the node is both active and primary.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.project

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.BoneStateValue
import pro.horovodovodo4ka.bones.Phalanx

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.AnalyticsScreenNameProvider
import ru.lorveren.moretv.common.analytics.appmetrica.events.FilmographyEvent
import ru.lorveren.moretv.common.models.Person
import ru.lorveren.moretv.common.models.PersonFilmographyWidget
import ru.lorveren.moretv.common.models.PersonProjectCard
import ru.lorveren.moretv.common.services.repos.PersonProjectsCollectionRepository
import ru.lorveren.moretv.common.services.repos.PersonRepository
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.layouts.core.RootLayout
import ru.lorveren.moretv.common.widgets_new.router.Router

class ProjectCastBone(
    private val personId: Int
) : Phalanx(), KodeinGlobalAware,
    AnalyticsScreenNameProvider,
    CoroutineScope by EntityScope() {

    private val personRepository: PersonRepository by instance()
    private val router: Router by instance()
    private val analyticService: AnalyticService by instance()
    private val projectsCollectionRepository: PersonProjectsCollectionRepository by instance()

    private val _personLiveData = MutableLiveData<Person>()
    private val _projectsLiveData = MutableLiveData<List<PersonProjectCard>>()

    var layout: RootLayout? = null
    val personLiveData: LiveData<Person> get() = _personLiveData
    val projectsLiveData: LiveData<List<PersonProjectCard>> get() = _projectsLiveData
    override val analyticsScreenName: String = "person"

    /**
     * Filled only when the person loads, so a click before then sends this initial value in the
     * event.
     */
    private var personName = ""

    override val seed: () -> ProjectCastFragment = { ProjectCastFragment() }

    init {
        fetchPerson()
        fetchWidget()
    }

    private fun fetchPerson() {
        launch(Dispatchers.IO) {
            personRepository.get(personId).getOrNull()?.let {
                personName = it.movieNameRus ?: ""
                // postValue is used because this coroutine runs on the IO dispatcher, off the main
                // thread.
                _personLiveData.postValue(it)
            }
        }
    }

    private fun fetchWidget() {
        launch(Dispatchers.IO) {
            projectsCollectionRepository.get(personId).getOrNull()?.let { personFilmographyWidget: PersonFilmographyWidget ->
                val projects = mutableSetOf<PersonProjectCard>()
                val titles = mutableSetOf<String>()
                personFilmographyWidget.bundles?.forEach { bundle ->
                    bundle.title?.let(titles::add)
                    bundle.items?.let(projects::addAll)
                }
                // With no cards nothing is posted, so observers receive no value at all rather
                // than an empty list.
                if (projects.isNotEmpty()) {
                    _projectsLiveData.postValue(projects.toList())
                }
            }
        }
    }

    fun onItemClicked(personProjectCard: PersonProjectCard) {
        analyticService.post(FilmographyEvent(personName, personProjectCard.projectId))
        router.navigateToItem(personProjectCard, this)
    }

    override fun onStateChange(state: BoneStateValue) {
        super.onStateChange(state)
        // Focus handling turns off as soon as the node stops being active or primary, and the
        // redraw below runs only while it is both.
        layout?.handleFocuses = isActive && isPrimary
        layout?.takeIf { isActive && isPrimary }?.invalidateLayout()
    }
}
