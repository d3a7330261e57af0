/*
 * Shows a project's series list in a ComposeView, switching between a placeholder and the ready
 * list according to the state of a view model kept in the bone's store. Back presses are forwarded
 * as emissions on a shared flow given to both screens, while leaving happens through their onHide
 * callbacks, and only the ready list posts an analytics event before going back.
 */
package ru.lorveren.moretv.project_series.presentation.projectSeriesScreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

import pro.horovodovodo4ka.bones.extensions.goBack

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.project_series.presentation.projectSeriesScreen.analytics.SeriesListScreenHideEvent

class ProjectSeriesFragment : BaseFragment<ProjectSeriesBone>() {

    companion object {
        val TAG = "ProjectSeriesFragment"
        private const val KEY_PROJECT_ID = "KEY_PROJECT_ID"
        private const val KEY_PROJECT_TITLE = "KEY_PROJECT_TITLE"

        /**
         * Id and title go into the arguments bundle so they survive the system recreating the
         * fragment.
         */
        fun newInstance(projectId: Int, projectTitle: String) = ProjectSeriesFragment().apply {
            arguments = Bundle().apply {
                putInt(KEY_PROJECT_ID, projectId)
                putString(KEY_PROJECT_TITLE, projectTitle)
            }
        }
    }

    /**
     * With no replay and no buffer, emit suspends until current collectors take the value, and a
     * value emitted while nothing collects is dropped.
     */
    private val backPressed = MutableSharedFlow<Boolean>()

    private val analyticService: AnalyticService by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing both transitions makes the fragment appear and leave without animation.
        enterTransition = null
        exitTransition = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext()).apply {
            // The composition is disposed with the view tree's lifecycle owner, not when the view
            // is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
        view.setContent {
            // The view model lives in the bone's store, extras come from the fragment
            val viewModel = koinViewModel<ProjectSeriesViewModel>(
                viewModelStoreOwner = bone,
                extras = defaultExtras(this@ProjectSeriesFragment)
            ) {
                // Koin passes the bone and its click callback, in this order, as the view model's
                // parameters.
                parametersOf(bone, bone.onTrackClick)
            }
            val screenState by viewModel.state.collectAsState()
            // The delegated state is copied to a local so the smart cast to Ready works, and any
            // other state renders nothing.
            when (val localScreenState = screenState) {
                is ProjectSeriesScreenState.Dummy -> ProjectSeriesScreenDummy(
                    backPressed = backPressed,
                    onHide = { bone.goBack() }
                )
                is ProjectSeriesScreenState.Ready -> ProjectSeriesScreen(
                    projectTitle = localScreenState.projectTitle,
                    projectSeries = localScreenState.projectSeries,
                    backPressed = backPressed,
                    onHide = {
                        analyticService.post(SeriesListScreenHideEvent())
                        bone.goBack()
                    },
                    onUserAction = { action ->
                        viewModel.onUserAction(action)
                    }
                )
                else -> {}
            }
        }
        return view
    }

    override fun processBackPress(): Boolean {
        // Emitting needs a coroutine because emit suspends, so false is returned at once, before
        // the value reaches any collector.
        lifecycleScope.launch {
            backPressed.emit(true)
        }
        return false
    }
}
