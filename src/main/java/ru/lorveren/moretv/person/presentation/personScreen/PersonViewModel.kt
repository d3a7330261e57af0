/*
 * Loads a person and their projects and relations by id and exposes each as its own StateFlow,
 * starting in Loading. It also turns screen actions into back navigation, routing to other screens
 * and analytics events. The person id is read from the SavedStateHandle, and loading starts as
 * soon as the view model is constructed.
 */
package ru.lorveren.moretv.person.presentation.personScreen

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.extensions.goBack

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.analytics_api.events.AnalyticEvent
import ru.lorveren.moretv.core.utils.retryOnFailure
import ru.lorveren.moretv.person.analytics.PersonDescriptionShowClickEvent
import ru.lorveren.moretv.person.analytics.ProjectOpenEvent
import ru.lorveren.moretv.person.domain.use_case.GetPerson
import ru.lorveren.moretv.person.domain.use_case.GetPersonProjectsAndRelations
import ru.lorveren.moretv.person.presentation.personScreen.model.PersonProjectsAndRelationsState
import ru.lorveren.moretv.person.presentation.personScreen.model.PersonScreenUserAction
import ru.lorveren.moretv.person.presentation.personScreen.model.PersonState
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.router.Screen

const val KEY_PERSON_ID = "KEY_PERSON_ID"
/**
 * Minimum wait in milliseconds before the first Success replaces Loading, so a quick response does
 * not make the shimmer flash.
 */
private const val DELAY_FOR_SHIMMER_NOT_BLINKING_ON_FAST_LOAD = 250L

class PersonViewModel(
    private val hostBone: Bone,
    private val boneRouter: BoneRouter,
    private val analyticService: AnalyticService,
    private val getPerson: GetPerson,
    private val getPersonProjectsAndRelations: GetPersonProjectsAndRelations,
    private val handle: SavedStateHandle,
) : ViewModel() {

    /**
     * A missing or non-Int id fails construction right away.
     */
    private val personId: Int = handle.get<Int>("KEY_PERSON_ID")
        ?: throw IllegalArgumentException()

    private val _personState = MutableStateFlow<PersonState>(PersonState.Loading)
    val personState: StateFlow<PersonState> = _personState.asStateFlow()

    private val _personProjectsAndRelationsState = MutableStateFlow<PersonProjectsAndRelationsState>(
        PersonProjectsAndRelationsState.Loading
    )
    val personProjectsAndRelationsState: StateFlow<PersonProjectsAndRelationsState> = _personProjectsAndRelationsState.asStateFlow()

    init {
        loadData()
    }

    /**
     * Starts two independent loads, so either state can reach Success without waiting for the
     * other.
     */
    private fun loadData() {
        // Runs the person request on the IO dispatcher and resets the state to Loading first.
        viewModelScope.launch(Dispatchers.IO) {
            _personState.value = PersonState.Loading
            retryOnFailure {
                // The state is only assigned once getPerson returns. Until then it stays Loading.
                _personState.value = getPerson(personId).let { person ->
                    if (personState.value is PersonState.Loading) delay(DELAY_FOR_SHIMMER_NOT_BLINKING_ON_FAST_LOAD)
                    PersonState.Success(person = person)
                }
            }
        }

        // Collects the flow in viewModelScope, and each emission replaces the whole projects and
        // relations state.
        getPersonProjectsAndRelations(personId).onEach { personProjectsAndRelations ->
            _personProjectsAndRelationsState.value = if (personProjectsAndRelationsState.value is PersonProjectsAndRelationsState.Loading) {
                delay(DELAY_FOR_SHIMMER_NOT_BLINKING_ON_FAST_LOAD)
                PersonProjectsAndRelationsState.Success(
                    projects = personProjectsAndRelations.projects,
                    relations = personProjectsAndRelations.relations
                )
            } else {
                PersonProjectsAndRelationsState.Success(
                    projects = personProjectsAndRelations.projects,
                    relations = personProjectsAndRelations.relations
                )
            }
        }.launchIn(viewModelScope)
    }

    fun onAnalyticsEvent(event: AnalyticEvent) {
        analyticService.post(event)
    }

    fun onUserAction(action: PersonScreenUserAction) {
        when (action) {
            PersonScreenUserAction.OnBackButtonClick -> {
                hostBone.goBack()
            }

            is PersonScreenUserAction.OnProjectClick -> {
                // The analytics event is posted before navigating to the project.
                onAnalyticsEvent(ProjectOpenEvent(personName = action.personName, projectId = action.projectId))
                boneRouter.navigateTo(hostBone, Screen.ProjectScreen(action.projectId))
            }

            is PersonScreenUserAction.OnDescriptionClick -> {
                // Description clicks are ignored until the person has loaded. A null name or
                // biography is passed on as an empty string.
                if (personState.value is PersonState.Success) {
                    with(personState.value as PersonState.Success) {
                        onAnalyticsEvent(PersonDescriptionShowClickEvent(this.person.name.orEmpty()))
                        boneRouter.navigateTo(
                            hostBone,
                            Screen.PersonDescriptionScreen(
                                name = this.person.name ?: "",
                                description = this.person.biography ?: ""
                            )
                        )
                    }
                }
            }
        }
    }
}
