/*
 * Shows the continue-watching settings screen by rendering Compose content inside a ComposeView.
 * The view model comes from Koin with the bone as its store owner, so it lives as long as the
 * bone's store rather than this fragment, and the bone is also passed to it as a parameter. Its
 * state flow is collected as Compose state, and each user action from the screen goes back to the
 * view model.
 */
package ru.lorveren.moretv.continuewatching.presentation.settingsScreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

import ru.lorveren.moretv.core_ui_bone.BaseFragment

class ContinueWatchingSettingsFragment : BaseFragment<ContinueWatchingSettingsBone>() {
    companion object {
        val TAG = "ContinueWatchingSettingsFragment"
        fun newInstance(): ContinueWatchingSettingsFragment = ContinueWatchingSettingsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed rather than on
            // window detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val parentScope = bone

                // Creation extras come from the fragment, while the view model lives in the bone's store
                val extras = defaultExtras(this@ContinueWatchingSettingsFragment)

                // Remembered per fragment so recompositions reuse one lambda; bone is read only
                // when Koin invokes it.
                val params: () -> ParametersHolder = remember(this@ContinueWatchingSettingsFragment) {
                    { parametersOf(bone) }
                }

                val viewModel = koinViewModel<ContinueWatchingSettingsViewModel>(
                    viewModelStoreOwner = parentScope,
                    extras = extras,
                    parameters = params
                )

                val state by viewModel.state.collectAsState()

                ContinueWatchingSettingsScreen(
                    state = state,
                    onUserAction = { action -> viewModel.onUserAction(action) }
                )
            }
        }
    }
}
