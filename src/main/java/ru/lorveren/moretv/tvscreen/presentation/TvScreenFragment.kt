/*
 * Shows the TV screen as a Compose view. Its view model is fetched through Koin from the bone's
 * store, with the bone passed as a parameter, so the view model registers with the same bone that
 * owns it. The status bar is transparent only while the fragment is resumed.
 */
package ru.lorveren.moretv.tvscreen.presentation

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

class TvScreenFragment : BaseFragment<TvScreenBone>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the view lifecycle is destroyed, not the fragment's, so
        // each recreated view starts a fresh composition.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        setContent {
            // The view model lives in the bone's store, so it survives fragment recreation
            val viewModel: TvScreenViewModel = koinViewModel(
                viewModelStoreOwner = bone,
                extras = defaultExtras(this@TvScreenFragment),
                parameters = { parametersOf(bone) }
            )
            TvMobileScreen(viewModel = viewModel)
        }
    }

    override fun onResume() {
        super.onResume()
        // The host activity must implement SystemUiControllerProvider, otherwise this cast throws
        // ClassCastException.
        val systemUiController = (activity as SystemUiControllerProvider).provideSystemUiController()
        systemUiController.makeStatusBarTransparent()
    }

    override fun onPause() {
        val systemUiController = (activity as SystemUiControllerProvider).provideSystemUiController()
        // Restored before super.onPause, undoing the transparency set in onResume.
        systemUiController.restoreStatusBar()
        super.onPause()
    }
}
