/*
 * Shows the episode list as a Compose screen inside a fragment that slides in and out from the
 * bottom. The EpisodeListViewModel is kept in the bone's ViewModelStore, not the fragment's, so it
 * lives as long as the bone and is cleared in its onOrphaned. The bone is also passed to the
 * ViewModel as a parameter.
 */
package ru.lorveren.moretv.player.episodes.presentation

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.transition.Slide
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.player.episodes.presentation.screen.EpisodeListScreen

class EpisodeListFragment : BaseFragment<EpisodeListBone>() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		enterTransition = Slide(Gravity.BOTTOM).apply {
			duration = 400
		}
		// Reuses the same Slide object, so the exit also moves toward the bottom over the same 400
		// ms.
		exitTransition = enterTransition
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		return ComposeView(requireContext()).apply {
			// Lets the whole Compose view move as one unit during the slide.
			isTransitionGroup = true
			// Raised z keeps this view drawn above its siblings.
			z = 5f
			setViewCompositionStrategy(
				ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
			)
			setContent {
				val viewModel = koinViewModel<EpisodeListViewModel>(
					viewModelStoreOwner = bone,
					extras = defaultExtras(this@EpisodeListFragment)
				) { parametersOf(this@EpisodeListFragment.bone) }

				EpisodeListScreen(
					viewModel = viewModel
				)
			}
		}
	}
}
