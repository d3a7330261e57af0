/*
 * Backs a screen that shows a titled list of project cards, filled once from one of four
 * repository queries chosen by the host bone's type when the view model is created. Each loader
 * runs its query on the IO dispatcher with the bone's collection id. If the result has no items,
 * it falls back to the bone's own project list, and it leaves the screen when neither has any.
 * setCollectionState turns the chosen Project list into card data in the shared viewState. UI
 * events either open a project through the router or go back through the same host bone.
 */
package ru.lorveren.moretv.modules.compilation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pro.horovodovodo4ka.bones.extensions.goBack
import ru.lorveren.more.tv.project_card.data.models.BadgeData
import ru.lorveren.more.tv.project_card.data.models.CardProjectData
import ru.lorveren.moretv.core_ui_common.BaseViewModel
import ru.lorveren.moretv.modules.compilation.data.models.mappers.ProjectCardMapper
import ru.lorveren.moretv.modules.compilation.data.repository.ProjectCollectionRepository
import ru.lorveren.moretv.modules.compilation.models.ProjectCollectionScreenAction
import ru.lorveren.moretv.modules.compilation.models.ProjectCollectionScreenEvent
import ru.lorveren.moretv.modules.compilation.models.ProjectCollectionScreenState
import ru.lorveren.moretv.modules.compilation.models.ProjectsDataType
import ru.lorveren.moretv.project_module.project_api.data.models.ui.project.Project
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.router.Screen

class ProjectCollectionViewModel(
    private val hostBone: NewProjectsCompilationBone,
    private val router: BoneRouter,
    private val repository: ProjectCollectionRepository,
    private val projectCardMapper: ProjectCardMapper,
) : BaseViewModel<ProjectCollectionScreenState, ProjectCollectionScreenAction, ProjectCollectionScreenEvent>(
    ProjectCollectionScreenState()
) {

    /**
     * Loading starts from the constructor, so the state is filled without the UI sending any
     * event; a type not matched here leaves the initial empty state in place.
     */
    init {
        when (hostBone.type) {
            ProjectsDataType.DigestProjects -> loadDigestProjects()
            ProjectsDataType.WidgetProjects -> loadWidgetProjects()
            ProjectsDataType.SameProjects -> loadSameProjects()
            ProjectsDataType.WidgetWatchedAlongWithProject -> loadWatchedAlongWithProject()
            else -> Unit
        }
    }

    /**
     * Example: with a null collectionId the let skips the request and collection is null, so a
     * non-empty listProjects is shown under the bone's title, and an empty or null one closes the
     * screen.
     */
    private fun loadDigestProjects() = viewModelScope.launch {
        runCatching {
            // The request runs off the main thread; onSuccess and onFailure then run back in
            // viewModelScope's context, where viewState is written.
            withContext(Dispatchers.IO) {
                hostBone.collectionId
                    ?.let { repository.getDigestProjects(it) }
            }
        }.onSuccess { collection ->
            if (collection?.items.isNullOrEmpty()) {
                // An empty result is not treated as an error: the projects passed in with the bone
                // are the fallback, mapped into Project through projectCardMapper.
                if (hostBone.listProjects.isNullOrEmpty()) {
                    onBackPressed()
                } else {
                    // The collection's title still takes priority over the bone's title when the
                    // response carries a title but no items.
                    setCollectionState(
                        collection?.title ?: hostBone.title,
                        hostBone.listProjects?.map { projectCardMapper.map(it) }
                    )
                }
            } else {
                setCollectionState(collection?.title ?: hostBone.title, collection?.items)
            }
        }.onFailure {
            // runCatching also catches coroutine cancellation, for example when viewModelScope is
            // cleared; rethrowing it keeps a cancelled load from navigating back.
            if (it is CancellationException) throw it
            // Any other exception from the request closes the screen instead of showing an empty list.
            onBackPressed()
        }
    }

    /**
     * Same flow as the digest loader, differing only in the repository call.
     */
    private fun loadSameProjects() = viewModelScope.launch {
        runCatching {
            withContext(Dispatchers.IO) {
                hostBone.collectionId
                    ?.let { repository.getWidgetSameProjects(it) }
            }
        }.onSuccess { collection ->
            if (collection?.items.isNullOrEmpty()) {
                if (hostBone.listProjects.isNullOrEmpty()) {
                    onBackPressed()
                } else {
                    setCollectionState(
                        collection?.title ?: hostBone.title,
                        hostBone.listProjects?.map { projectCardMapper.map(it) }
                    )
                }
            } else {
                setCollectionState(collection?.title ?: hostBone.title, collection?.items)
            }
        }.onFailure {
            if (it is CancellationException) throw it
            onBackPressed()
        }
    }

    /**
     * Same flow as the digest loader, using the watched-along query.
     */
    private fun loadWatchedAlongWithProject() = viewModelScope.launch {
        runCatching {
            withContext(Dispatchers.IO) {
                hostBone.collectionId
                    ?.let { repository.getWatchedAlongWithProject(it) }
            }
        }.onSuccess { collection ->
            if (collection?.items.isNullOrEmpty()) {
                if (hostBone.listProjects.isNullOrEmpty()) {
                    onBackPressed()
                } else {
                    setCollectionState(
                        collection?.title ?: hostBone.title,
                        hostBone.listProjects?.map { projectCardMapper.map(it) }
                    )
                }
            } else {
                setCollectionState(collection?.title ?: hostBone.title, collection?.items)
            }
        }.onFailure {
            if (it is CancellationException) throw it
            onBackPressed()
        }
    }


    /**
     * Same flow as the digest loader, using the widget query.
     */
    private fun loadWidgetProjects() = viewModelScope.launch {
        runCatching {
            withContext(Dispatchers.IO) {
                hostBone.collectionId
                    ?.let { repository.getWidgetProjects(it) }
            }
        }.onSuccess { collection ->
            if (collection?.items.isNullOrEmpty()) {
                if (hostBone.listProjects.isNullOrEmpty()) {
                    onBackPressed()
                } else {
                    setCollectionState(
                        collection?.title ?: hostBone.title,
                        hostBone.listProjects?.map { projectCardMapper.map(it) }
                    )
                }
            } else {
                setCollectionState(collection?.title ?: hostBone.title, collection?.items)
            }
        }.onFailure {
            if (it is CancellationException) throw it
            onBackPressed()
        }
    }

    /**
     * A null title becomes an empty string and a null list becomes an empty one, so these fields
     * never hold null. A project without a badge gets no badgeData, and a badge with null text
     * gets empty text.
     */
    private fun setCollectionState(title: String?, list: List<Project>?) {
        // copy replaces only title and projectList, keeping any other state fields as they were.
        viewState = viewState.copy(
            title = title.orEmpty(),
            projectList = list?.map {
                CardProjectData(
                    projectId = it.id,
                    galleryImage = it.projectPosterGallery,
                    badgeData = it.badge?.let { data ->
                        BadgeData(
                            text = data.text.orEmpty(),
                            textColor = data.textColor,
                            backgroundColor = data.badgeColor
                        )
                    }
                )
            }.orEmpty()
        )
    }

    /**
     * Both branches act on the same hostBone the loaders read, so navigation starts from this
     * screen's bone.
     */
    override fun obtainEvent(viewEvent: ProjectCollectionScreenEvent) {
        when (viewEvent) {
            is ProjectCollectionScreenEvent.OnProjectClick -> {
                openProject(viewEvent.projectId)
            }
            ProjectCollectionScreenEvent.OnBackPressedClick -> {
                onBackPressed()
            }
        }
    }

    private fun openProject(projectId: Int) =
        router.navigateTo(hostBone, Screen.ProjectScreen(projectId = projectId))

    /**
     * Every loader also calls this when there is nothing to show or the request fails, so the
     * screen closes the same way as on a user back press.
     */
    private fun onBackPressed() {
        hostBone.goBack()
    }
}
