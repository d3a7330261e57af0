/*
 * Builds the poster list for a subscription notification widget, choosing between recently watched
 * projects and a stored top list. Two flows set up in init start loading: a present,
 * non-auto-renewing subscription reloads both lists, and a widget setting that allows the new
 * design reloads the top list. Each loader writes its own nullable state, and a combine picks
 * which list reaches projectsState. Posters are cached by project id. All work runs in one IO
 * scope that onCleared cancels.
 */
package ru.lorveren.moretv.modules.main.controllers

import android.app.Application
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.lorveren.moretv.common.models.PlaybackItemKodable
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataItemsPath
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.core.utils.isTablet
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.getBestGalleryImage
import ru.lorveren.moretv.common.extensions.getDp
import ru.lorveren.moretv.project_module.project_api.domain.useCase.GetProjectUseCase
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.subscription.notification.domain.interactors.PrepareProjectsInteractor
import ru.lorveren.moretv.subscription.notification.domain.models.ProjectPoster

class PrepareProjectsForNotificationWidgetInteractor(
  private val application: Application,
  private val preferencesStorageRepository: PreferencesStorageRepository,
  private val projectUseCase: GetProjectUseCase,
  private val purchaseService: PurchaseService
) : PrepareProjectsInteractor {

  /**
   * SupervisorJob keeps a failed launch from cancelling the other collectors and loaders sharing
   * this scope.
   */
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

  // Примерные приоритеты, в зависимости от которых будем выбирать проекты для показа на виджете
  // Список просмотренных проектов
  private val _watchingProjectImagesState = MutableStateFlow<List<ProjectPoster>?>(null)

  // Список ТОП-проектов
  private val _topProjectImagesState = MutableStateFlow<List<ProjectPoster>?>(null)

  /**
   * Never null: the combine turns a null choice into an empty list.
   */
  private val _projectsState = MutableStateFlow<List<ProjectPoster>>(emptyList())
  override val projectsState: StateFlow<List<ProjectPoster>> = _projectsState.asStateFlow()

  /**
   * Written and read from several IO coroutines, so every access goes through synchronized;
   * entries are never removed while the instance lives.
   */
  private val projectsCovers: HashMap<Int, ProjectPoster> = hashMapOf()

  /**
   * Lazy, so isTablet and the dp conversion run on first poster load, not at construction.
   */
  private val imageWidth: Int by lazy {
    val width = if (application.isTablet()) 92 else 54
    getDp(width)
  }

  /**
   * Keeps a 0.7 width-to-height ratio on the converted width, e.g. 140 px wide gives 200 px high.
   */
  private val imageHeight: Int by lazy {
    (imageWidth / 0.7f).toInt()
  }

  init {
    purchaseService.activeSubscriptionState
      .filterNotNull()
      .filter { !it.isAutoRenewing }
      .onEach {
        prepareTopProjects()
        prepareWatchedProjects()
      }.launchIn(scope)

    preferencesStorageRepository.observeSubscriptionNotificationWidget()
      .filterNotNull()
      .filter {
        it.canShowNewDesign()
      }.onEach {
        prepareTopProjects()
      }
      .launchIn(scope)

    // With one watched poster and three top posters the top list wins; with two or more watched
    // posters, or an empty top list, the watched list is used even when null.
    combine(
      _watchingProjectImagesState.asStateFlow(),
      _topProjectImagesState.asStateFlow()
    ) { watchingImages, topImages ->
      Log.d("#notification", "watch: $watchingImages, top: $topImages")
      // Если просмотренных проектов меньше двух и список ТОП не пуст, показываем список ТОП
      if ((watchingImages?.size ?: 0) < 2 && !topImages.isNullOrEmpty()) {
        topImages
      } else {
        watchingImages
      }
    }.onEach {
      _projectsState.emit(it.orEmpty())
    }.launchIn(scope)
  }

  override fun updateWatchedProjects() {
    Log.d("#notification", "updateWatchedProjects: ")
    // A null subscription makes the comparison false, so nothing loads without an active
    // subscription.
    if (purchaseService.activeSubscription?.isAutoRenewing == false) {
      prepareWatchedProjects()
    }
  }

  private fun prepareWatchedProjects() {
    scope.launch {
      // The setting is read again inside the coroutine, so a widget turned off since the trigger
      // stops the load.
      val canShowProjects = preferencesStorageRepository
        .getSubscriptionNotificationWidget()
        ?.canShowNewDesign() == true
      if (!canShowProjects) {
        return@launch
      }

      val result = WidgetResumePlaybackRequest(
        jsonPath = moreDataItemsPath,
        kodable = PlaybackItemKodable,
        version = ApiVersion.V2,
        method = "WidgetResumePlayback",
        client = "app"
      ).list()

      // On a failed request the previous watched list stays in place.
      val watchedProjects = result.getOrNull() ?: return@launch

      // Ids keep response order; only the first MAX_PROJECTS_COUNT are used, while the top list is
      // not capped.
      val projects = watchedProjects.map { it.project.id }
        .take(MAX_PROJECTS_COUNT)

      if (projects.isNotEmpty()) {
        preparedCovers(projectsId = projects) {
          _watchingProjectImagesState.value = it
        }
      } else {
        // Null lets the combine fall back to the top list.
        _watchingProjectImagesState.value = null
      }

      Log.d("#notification", "preparedWatchedProjects: $projects, ${watchedProjects.size}")
    }
  }

  private fun prepareTopProjects() {
    scope.launch {
      val widget = preferencesStorageRepository.getSubscriptionNotificationWidget()
      val canShow = widget != null && widget.canShowNewDesign()

      val notificationWidget = preferencesStorageRepository
        .getNotificationWidgetRestoreSubscriptionSetting()
      val projects = notificationWidget?.projects

      if (canShow && projects != null) {
        preparedCovers(projectsId = projects) {
          _topProjectImagesState.value = it
        }
      } else {
        _topProjectImagesState.value = null
      }
    }
  }

  /**
   * Resolves each id from the cache or projectUseCase, dropping projects without a title or image
   * URL. Any exception aborts the whole batch and reports null, which clears that list.
   */
  private suspend fun preparedCovers(projectsId: List<Int>, onListAction: (List<ProjectPoster>?) -> Unit) {
    runCatching {
      projectsId.mapNotNull { id ->
        val poster = synchronized(projectsCovers) { projectsCovers[id] } ?: run {
          with(projectUseCase.invoke(id)) {
            val imageUrl = getBestGalleryImage(projectCoverGallery, imageHeight, imageWidth)?.url
            val projectTitle = title
            if (imageUrl != null && projectTitle != null) {
              ProjectPoster(projectTitle, imageUrl).apply {
                synchronized(projectsCovers) { projectsCovers[id] = this }
              }
            } else {
              null
            }
          }
        }
        poster
      }
    }.onSuccess(onListAction)
      .onFailure {
        Log.d("#notification", "preparedProjects: $it")
        onListAction.invoke(null)
      }
  }

  override fun onCleared() {
    // The scope is not recreated, so after this call the instance never updates again.
    scope.cancel()
  }

  companion object {
    private const val MAX_PROJECTS_COUNT: Int = 3
  }
}
