/*
 * Renders the TV connection Compose screen inside a fragment, and makes the status bar transparent
 * while the fragment is resumed. The view model is resolved through Koin from the bone's store,
 * with the bone passed as a parameter. It is therefore tied to the bone's lifetime rather than to
 * the fragment's view.
 */
package ru.lorveren.moretv.tvconnection.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.core_ui_mobile.utils.SystemUiControllerProvider
import ru.lorveren.moretv.tvconnection.presentation.screens.TvConnectionScreen

class TvConnectionFragment : BaseFragment<TvConnectionBone>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext())
        // Disposes the composition when the fragment's view lifecycle is destroyed, not when the
        // view is detached.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )

        composeView.setContent {
            // The view model lives in the bone's store, while default extras come from the fragment
            val viewModel = koinViewModel<TvConnectionViewModel>(
                parameters = {
                    parametersOf(bone)
                },
                viewModelStoreOwner = bone,
                extras = defaultExtras(this@TvConnectionFragment),
            )
            TvConnectionScreen(viewModel)
        }

        return composeView
    }

    /**
     * Requires the host activity to implement SystemUiControllerProvider, since the cast throws
     * otherwise.
     */
    override fun onResume() {
        super.onResume()
        (activity as SystemUiControllerProvider).provideSystemUiController().makeStatusBarTransparent()
    }

    /**
     * Restores the status bar before the superclass pause runs, undoing the change made in
     * onResume.
     */
    override fun onPause() {
        (activity as SystemUiControllerProvider).provideSystemUiController().restoreStatusBar()
        super.onPause()
    }
}
