/*
 * Hosts the project description Compose screen inside a fragment driven by its bone. newInstance
 * packs the project values into the arguments bundle. The composable gets its view model from
 * Koin, using the bone as both store owner and parameter. It renders the collected state, forwards
 * user actions to the view model and calls goBack on close. Back presses are not consumed here;
 * each one becomes an emission on a shared flow that the screen receives.
 */
package ru.lorveren.moretv.project.presentation.projectDescriptionScreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

import pro.horovodovodo4ka.bones.extensions.goBack
import ru.lorveren.moretv.core_ui_bone.BaseFragment

class ProjectDescriptionFragment : BaseFragment<ProjectDescriptionBone>() {

	companion object {
		private const val TAG = "ProjectDescriptionFragment"

		private const val KEY_PROJECT_ID = "KEY_PROJECT_ID"
		private const val KEY_PROJECT_TITLE = "KEY_PROJECT_TITLE"
		private const val KEY_PROJECT_MIN_AGE = "KEY_PROJECT_MIN_AGE"
		private const val KEY_PROJECT_HAS_SEASONS = "KEY_PROJECT_HAS_SEASONS"

		private const val KEY_PROJECT_RATING_IMDB = "KEY_PROJECT_RATING_IMDB"
		private const val KEY_PROJECT_RATING_KINOPOISK = "KEY_PROJECT_RATING_KINOPOISK"
		private const val KEY_PROJECT_YEAR = "KEY_PROJECT_YEAR"
		private const val KEY_PROJECT_GENRE = "KEY_PROJECT_GENRE"
		private const val KEY_PROJECT_COUNTRY = "KEY_PROJECT_COUNTRY"
		private const val KEY_PROJECT_DESCRIPTION = "KEY_PROJECT_DESCRIPTION"
		private const val KEY_PROJECT_SUBSCRIPTION_TEXT = "KEY_PROJECT_SUBSCRIPTION_TEXT"

		fun getTAG() = TAG

		fun newInstance(
			projectId: Int,
			projectTitle: String,
			minAge: Int,
			hasSeasons: Boolean,
			ratingIMDB: Double?,
			ratingKinopoisk: Double?,
			year: String?,
			genre: String?,
			country: String?,
			projectDescription: String?,
			subscriptionText: String?
		): ProjectDescriptionFragment = ProjectDescriptionFragment().apply {
			// Nullable values are put only when non-null, so a missing rating or text shows up as
			// an absent key rather than a stored null.
			this.arguments = Bundle().apply {
				putInt(KEY_PROJECT_ID, projectId)
				putString(KEY_PROJECT_TITLE, projectTitle)
				putInt(KEY_PROJECT_MIN_AGE, minAge)
				putBoolean(KEY_PROJECT_HAS_SEASONS, hasSeasons)

				ratingIMDB?.let { putDouble(KEY_PROJECT_RATING_IMDB, it) }
				ratingKinopoisk?.let { putDouble(KEY_PROJECT_RATING_KINOPOISK, it) }
				year?.let { putString(KEY_PROJECT_YEAR, it) }
				genre?.let { putString(KEY_PROJECT_GENRE, it) }
				country?.let { putString(KEY_PROJECT_COUNTRY, it) }
				projectDescription?.let { putString(KEY_PROJECT_DESCRIPTION, it) }
				subscriptionText?.let { putString(KEY_PROJECT_SUBSCRIPTION_TEXT, it) }
			}
		}
	}

	/**
	 * With no replay or buffer, a back press emitted while the screen is not collecting is
	 * dropped. While a collector is present, emit suspends until it takes the value.
	 */
	private val backPressed = MutableSharedFlow<Boolean>()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Clearing both transitions makes the fragment appear and disappear with no animation.
		enterTransition = null
		exitTransition = null
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		return ComposeView(requireContext()).apply {
			// Disposes the composition when the view tree's lifecycle is destroyed, so it follows
			// the fragment's view rather than window attachment.
			setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

			setContent {
				// The view model lives in the bone's store, so it survives fragment recreation
				val viewModel = koinViewModel<ProjectDescriptionViewModel>(
					viewModelStoreOwner = bone,
					extras = defaultExtras(this@ProjectDescriptionFragment)
				) { parametersOf(bone) }
				ProjectDescriptionScreen(
					viewModel.state.collectAsState().value,
					backPressed,
					{ action -> viewModel.onUserAction(action) },
					{ bone.goBack() }
				)
			}
		}
	}

	/**
	 * Always returns false after launching the emission, which runs in lifecycleScope because emit
	 * is a suspending call.
	 */
	override fun processBackPress(): Boolean {
		lifecycleScope.launch { backPressed.emit(true) }
		return false
	}

}
