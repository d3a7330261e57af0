/*
 * Shows the favorites Compose screen inside a fragment whose view model is scoped to the owning
 * bone rather than to the fragment. The view model receives the tablet flag and the bone as
 * parameters. While the fragment is resumed, the status bar is made transparent, and it is
 * restored on pause.
 */
package ru.lorveren.moretv.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.lorveren.moretv.core.utils.isTablet
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.core_ui_mobile.utils.SystemUiControllerProvider

class FavoritesFragment : BaseFragment<FavoritesBone>() {

    // Kept on the fragment so the grid scroll position survives view recreation
    private var _scrollState: LazyGridState? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Falls back to false when the fragment has no context.
        val isTablet = context?.isTablet() ?: false
        val view = ComposeView(requireContext())
        // The composition is disposed when the view tree's lifecycle owner is destroyed, so a
        // recreated view composes from scratch.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent {
            // The grid state is created only by the first composition that finds the field null,
            // and later views reuse it instead of getting a fresh remembered state.
            if (_scrollState == null) {
                _scrollState = rememberLazyGridState()
            }
            val gridState = _scrollState!!
            // Passing bone as the store owner ties the view model's lifetime to the bone's store,
            // which FavoritesBone clears when orphaned.
            FavoritesScreen(
                scrollState = gridState,
                viewModel = koinViewModel(
                    viewModelStoreOwner = bone,
                    extras = defaultExtras(this@FavoritesFragment),
                    parameters = { parametersOf(isTablet, bone) }
                )
            )
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        (activity as SystemUiControllerProvider).provideSystemUiController().makeStatusBarTransparent()
    }

    /**
     * Both status bar calls cast the activity to SystemUiControllerProvider and throw
     * ClassCastException if the host does not implement it.
     */
    override fun onPause() {
        (activity as SystemUiControllerProvider).provideSystemUiController().restoreStatusBar()
        super.onPause()
    }

}
