/*
 * Hosts the project screen as Compose content inside a bone-driven fragment. newInstance packs the
 * screen options into an argument bundle. onCreateView builds a ComposeView whose content gets a
 * ProjectViewModel from Koin, scoped to the owning ProjectBone. It passes that view model and a
 * retained scroll state to ProjectScreen. onResume makes the status bar transparent through the
 * hosting activity.
 */
package ru.lorveren.moretv.project.presentation.projectScreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.core_ui_mobile.utils.SystemUiControllerProvider

class ProjectFragment : BaseFragment<ProjectBone>() {

	companion object {

		val TAG = "ProjectFragment"

		fun newInstance(
			projectId: Int,
			trackId: Int? = null,
			title: String? = null,
			forceLandscape: Boolean = false,
			isRestartWatchingEnabled: Boolean = true,
			isVisibleSearchAgainButton: Boolean = false
		): ProjectFragment = ProjectFragment().apply {
			val args = Bundle()
			args.putInt("KEY_PROJECT_ID", projectId)
			// Optional values are written only when non-null, so a reader must treat a missing key
			// as absent.
			trackId?.let { args.putInt("KEY_TRACK_ID", trackId) }
			title?.let { args.putString("KEY_TITLE", title) }
			args.putBoolean("KEY_FORCE_LANDSCAPE", forceLandscape)
			args.putBoolean("KEY_IS_RESTART_WATCHING_ENABLED", isRestartWatchingEnabled)
			args.putBoolean("KEY_IS_VISIBLE_SEARCH_AGAIN_BUTTON", isVisibleSearchAgainButton)
			arguments = args
		}
	}

	// Kept on the fragment so the scroll position survives view recreation.
	private var _scrollState: ScrollState? = null

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		return ComposeView(requireContext()).apply {
			setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
			setContent {
				if (_scrollState == null) {
					_scrollState = rememberScrollState()
				}
				val scrollState = _scrollState!!
				val projectBone = bone
				// With the bone as store owner, the view model lives as long as the bone's store;
				// Koin also passes the bone to the view model's constructor.
				val vm = koinViewModel<ProjectViewModel>(
					viewModelStoreOwner = projectBone,
					extras = defaultExtras(this@ProjectFragment)
				) {
					parametersOf(bone)
				}
				ProjectScreen(containerScrollState = scrollState, viewModel = vm)
			}
		}
	}

	/**
	 * The hosting activity must implement SystemUiControllerProvider, or this cast throws.
	 */
	override fun onResume() {
		(activity as SystemUiControllerProvider).provideSystemUiController().makeStatusBarTransparent()
		super.onResume()
	}
}
