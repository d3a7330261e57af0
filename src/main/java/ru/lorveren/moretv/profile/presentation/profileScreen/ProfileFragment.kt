/*
 * Renders the profile screen as Compose content in a ComposeView, taking ProfileViewModel from the
 * owning ProfileBone's store so the view model outlives the fragment's view. While resumed, the
 * status bar is made transparent, and it is restored on pause.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen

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

class ProfileFragment : BaseFragment<ProfileBone>() {

    // Kept in the fragment so the scroll position survives view recreation
    private var _scrollState: ScrollState? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, which
            // follows the fragment's view rather than the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                // The scroll state is created only while the field is null; later compositions,
                // including those of a recreated view, reuse the stored state.
                if (_scrollState == null) {
                    _scrollState = rememberScrollState()
                }
                val state = _scrollState!!
                val viewModel = koinViewModel<ProfileViewModel>(
                    viewModelStoreOwner = bone,
                    extras = defaultExtras(this@ProfileFragment)
                ) {
                    // The view model receives the bone's deep-link handler and the bone itself as
                    // constructor parameters.
                    parametersOf(bone.profileDeepLinkHandler, bone)
                }

                ProfileScreen(state, viewModel)
            }
        }

    override fun onResume() {
        super.onResume()
        // The host activity must implement SystemUiControllerProvider, or this cast throws
        // ClassCastException.
        val activity = this.activity as SystemUiControllerProvider
        activity.provideSystemUiController().makeStatusBarTransparent()
    }

    override fun onPause() {
        val activity = this.activity as SystemUiControllerProvider
        activity.provideSystemUiController().restoreStatusBar()
        super.onPause()
    }
}
