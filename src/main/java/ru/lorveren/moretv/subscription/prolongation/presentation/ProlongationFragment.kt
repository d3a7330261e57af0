/*
 * Hosts the Compose prolongation screen inside a fragment, drawn on a translucent black surface.
 * The view model comes from Koin with the bone as its store owner, so it lives until the bone is
 * orphaned rather than ending with this fragment, and the bone is also passed as its parameter.
 */
package ru.lorveren.moretv.subscription.prolongation.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.lorveren.moretv.core_compose.ui.theme.black
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.subscription.prolongation.presentation.screen.ProlongationScreen

class ProlongationFragment : BaseFragment<ProlongationBone>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment view's lifecycle, so the UI is torn
            // down with the view while the view model in the bone's store survives.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                Surface(
                    color = black.copy(alpha = 0.75f)
                ) {
                    ProlongationScreen(
                        viewModel = koinViewModel<ProlongationViewModel>(
                            viewModelStoreOwner = bone,
                            extras = defaultExtras(this@ProlongationFragment),
                            parameters = { parametersOf(bone) }
                        )
                    )
                }
            }
        }
    }
}
