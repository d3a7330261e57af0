/*
 * Shows the notifications screen in Compose inside a fragment owned by NotificationsBone. The view
 * model comes from Koin with the bone as both store owner and parameter. Its screenState is
 * collected into the composable, and user actions go back through onUserAction.
 */
package ru.lorveren.moretv.notifications.presentation.notificationsScreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.core_ui_mobile.utils.SystemUiControllerProvider

class NotificationsFragment : BaseFragment<NotificationsBone>() {

    companion object {
        val TAG = "NotificationsFragment"

        fun newInstance() = NotificationsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the fragment's view tree lifecycle is destroyed, so it
        // does not outlive the view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // With the bone as the store owner, the view model lives in the bone's store, not the
            // fragment's.
            val viewModel = koinViewModel<NotificationsViewModel>(
                viewModelStoreOwner = bone,
                extras = defaultExtras(this@NotificationsFragment),
                parameters = { parametersOf(bone) }
            )
            val screenState by viewModel.screenState.collectAsState()
            NotificationsScreen(
                screenState,
                viewModel::onUserAction
            )
        }
    }

    /**
     * Needs the host activity to implement SystemUiControllerProvider; otherwise the cast throws.
     * The status bar is made transparent again on every resume.
     */
    override fun onResume() {
        (activity as SystemUiControllerProvider).provideSystemUiController().makeStatusBarTransparent()
        super.onResume()
    }
}
