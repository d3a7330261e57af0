package ru.lorveren.moretv.modules.onboarding20

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.Phalanx
import pro.horovodovodo4ka.bones.extensions.present
import ru.lorveren.moretv.common.models.ImpressionsType
import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.modules.choose.projects.requests.ChooseProjectsRequest
import ru.lorveren.moretv.common.modules.impressions.AddImpressionsHolder
import ru.lorveren.moretv.common.modules.impressions.AddLikeRequest
import ru.lorveren.moretv.common.modules.impressions.ImpressionsHolder
import ru.lorveren.moretv.common.services.favouritesservice.FavouritesRepository
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.router.Router
import ru.lorveren.moretv.ui.OnBoardingDialogBone

/**
 * Coroutine builders such as launch in addLike run in the scope delegated to EntityScope(), and
 * dependencies are resolved through the global Kodein container.
 */
class ChooseProjectsBone : Phalanx(), KodeinGlobalAware, CoroutineScope by EntityScope() {

	/**
	 * The lambda builds a new ChooseProjectsFragment on each invocation.
	 */
	override val seed = { ChooseProjectsFragment() }

	private val favouritesRepository : FavouritesRepository by instance()
	private val router : Router by instance()

	/**
	 * Reading this before onCloseDialog has run throws UninitializedPropertyAccessException.
	 */
	lateinit var dialogBone: OnBoardingDialogBone

	suspend fun getChooseProjects(): List<ProjectCard> {
		val result = ChooseProjectsRequest().read()
		// A failed read or a result with null items both yield an empty list, so callers get no
		// error.
		return result.getOrNull()?.items ?: emptyList()
	}

	fun onCloseDialog() {
		// Each call replaces any earlier dialog bone with a fresh one before presenting it.
		dialogBone = OnBoardingDialogBone()
		present(dialogBone)
	}

	fun addLike(impressionType: ImpressionsType, projectId: Int) {
		// Fire-and-forget: the caller is not suspended and the request's outcome is discarded.
		launch(Dispatchers.IO) {
			// Sends exactly one impression for this project.
			AddLikeRequest().process(
				AddImpressionsHolder(
					listOf(
						ImpressionsHolder(
							"project",
							projectId,
							impressionType.text,
							"android"
						)
					)
				)
			)
		}
	}
}
