/*
 * Shows the compilation screen as a Compose view and resolves its ViewModel through Koin, using
 * the bone both as store owner and as the constructor parameter. The grid's scroll state is kept
 * in a fragment field, and the status bar is transparent only while the fragment is resumed.
 */
package ru.lorveren.moretv.modules.compilation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.core_ui_mobile.utils.SystemUiControllerProvider

class NewProjectsCompilationFragment : BaseFragment<NewProjectsCompilationBone>() {

    /**
     * Kept outside the composition, so a recreated view reuses the same grid state and keeps its
     * scroll position.
     */
    private var _scrollState: LazyGridState? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the view's lifecycle owner is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The scroll state is created once and kept for the fragment's lifetime
                if (_scrollState == null) {
                    _scrollState = rememberLazyGridState()
                }

                ProjectCollectionScreen(
                    scrollState = _scrollState!!,
                    viewModel = koinViewModel(
                        viewModelStoreOwner = bone,
                        extras = defaultExtras(this@NewProjectsCompilationFragment),
                    ) {
                        // The ViewModel receives the bone, which carries collectionId, type, title
                        // and listProjects.
                        parametersOf(
                            bone,
                        )
                    },
                )
            }
        }

    /**
     * The hosting activity must implement SystemUiControllerProvider, or this cast throws
     * ClassCastException.
     */
    override fun onResume() {
        super.onResume()
        (activity as SystemUiControllerProvider).provideSystemUiController()
            .makeStatusBarTransparent()
    }

    /**
     * The status bar is restored before super.onPause, the reverse of onResume.
     */
    override fun onPause() {
        (activity as SystemUiControllerProvider).provideSystemUiController()
            .restoreStatusBar()
        super.onPause()
    }
}
