/*
 * Turns the current project from a track-info StateFlow into state for a description widget, and
 * opens a description bottom sheet on user action. The state starts as a placeholder, and init
 * subscribes to the flow in the given scope. On each emission, loadData reads the project again,
 * builds ProjectDescriptionData and replaces the state. RenderWidget collects that state and draws
 * either the placeholder or the filled widget. onUserAction reads the same project to fill the
 * bottom sheet screen it navigates to.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectDescriptionWidget

import android.util.Log

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.joda.time.DateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import pro.horovodovodo4ka.bones.Bone

import ru.lorveren.moretv.core_compose.states.WidgetController
import ru.lorveren.moretv.core_compose.states.WidgetState
import ru.lorveren.moretv.project.domain.model.ProjectDescriptionData
import ru.lorveren.moretv.project_module.project_api.data.models.ui.TrackFullInfoData
import ru.lorveren.moretv.project.domain.use_case.GetProjectCoverDataUseCase
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.router.Screen

class ProjectDescriptionWidgetController(
    private val coroutineScope: CoroutineScope,
    private val hostBone: Bone,
    private val boneRouter: BoneRouter,
    private val trackFullInfoDataState: StateFlow<TrackFullInfoData>,
    private val onUserAction: (ProjectDescriptionUserAction) -> Unit,
) : WidgetController, KoinComponent {

    private val getProjectCoverDataUseCase: GetProjectCoverDataUseCase by inject()

    /**
     * Log tag used by onUserAction.
     */
    private val stateKey: String = "ProjectDescription"

    /**
     * Holds the placeholder until the first loadData call replaces it.
     */
    private val _state =
        MutableStateFlow<WidgetState>(ProjectDescriptionWidgetDummy)

    override val state: StateFlow<WidgetState> = _state.asStateFlow()

    /**
     * Reads the flow's current value on every access, so loadData and onUserAction always work on
     * the latest project rather than a snapshot.
     */
    private val project get() = trackFullInfoDataState.value.project

    /**
     * A StateFlow hands its current value to a new collector, so loadData also runs for the
     * initial project once the coroutine starts.
     */
    init {
        // Rebuild the widget data on every emission of the track info
        trackFullInfoDataState.onEach { loadData() }.launchIn(coroutineScope)
    }


    @Composable
    override fun RenderWidget(modifier: Modifier) {

        // Each WidgetState subtype declared below gets its own branch; padding is applied only to
        // the filled widget.
        when (val state = state.collectAsState().value) {
            is ProjectDescriptionWidgetDummy -> ProjectDescriptionWidgetDummy()
            is ProjectDescriptionWidget -> ProjectDescriptionWidget(
                modifier = modifier.padding(horizontal = 16.dp),
                data = state.data,
                onUserAction = { onUserAction(it) }
            )
        }

    }

    /**
     * Copies fields from the current project into a new ProjectDescriptionData and publishes it as
     * the widget state.
     */
    fun loadData() {

        val id = project.id
        val projectPosterGallery = project.projectPosterGallery
        val firstPublishedAt = project.firstPublishedAt
        val ratingIMDB = project.ratingIMDB
        val ratingKinopoisk = project.ratingKinopoisk
        // Only the first entry is shown; getOrNull and the safe calls give null for a missing or
        // empty list.
        val country = project.countries?.getOrNull(0)?.label
        val genre = project.genres?.getOrNull(0)?.label
        // The release date goes through Joda DateTime and only the year is kept as text, for
        // example a 2021 date gives "2021". A null date stays null.
        val year = project.releaseDate?.let { DateTime(it).year.toString() }
        // An age of 16 becomes "16+".
        val minAge = project.minAge.toString() + "+"
        val brief = project.brief
        val description = project.description

        val projectDescriptionData = ProjectDescriptionData(
            id = id,
            projectPosterGallery = projectPosterGallery,
            firstPublishedAt = firstPublishedAt,
            ratingIMDB = ratingIMDB,
            ratingKinopoisk = ratingKinopoisk,
            country = country,
            genre = genre,
            releaseDate = year,
            minAge = minAge,
            brief = brief,
            description = description,
        )

        // Assigning a new value makes RenderWidget recompose through collectAsState.
        _state.value = ProjectDescriptionWidget(
            data = projectDescriptionData
        )

    }

    /**
     * State shown before the first project data is loaded.
     */
    object ProjectDescriptionWidgetDummy : WidgetState

    /**
     * State that carries the data for the filled widget.
     */
    data class ProjectDescriptionWidget(
        val data: ProjectDescriptionData,
    ) : WidgetState

    /**
     * Logs the action by name, then handles it by navigating from hostBone.
     */
    fun onUserAction(action: ProjectDescriptionUserAction) {
        Log.d(stateKey, "onUserAction: ${action.logName}")
        when (action) {
            is ProjectDescriptionUserAction.OnDescriptionClick -> {
                // Missing text fields become empty strings, because the screen takes them as plain
                // strings.
                val description = project.description ?: ""
                val title = project.title ?: ""
                val country = project.countries?.firstOrNull()?.label ?: ""
                val genre = project.genres?.firstOrNull()?.label ?: ""
                // Converted to java.util.Date for the bottom sheet screen.
                val releaseDate = DateTime(project.releaseDate).toDate()
                val ageLimit = project.minAge
                // Only the Kinopoisk rating is passed on, as a Float.
                val rating = project.ratingKinopoisk?.toFloat()

                boneRouter.navigateTo(
                    hostBone,
                    Screen.DescriptionBottomSheetDialog(
                        description = description,
                        title = title,
                        country = country,
                        genre = genre,
                        releaseDate = releaseDate,
                        ageLimit = ageLimit,
                        rating = rating
                    )
                )
            }
        }
    }

    /**
     * logName defaults to the runtime class's simple name, for example "OnDescriptionClick".
     */
    interface ProjectDescriptionUserAction {
        val logName: String
            get() = javaClass.simpleName

        object OnDescriptionClick : ProjectDescriptionUserAction
    }
}
