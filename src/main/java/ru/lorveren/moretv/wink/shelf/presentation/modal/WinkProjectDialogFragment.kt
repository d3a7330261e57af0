/*
 * Shows a project modal built with Compose inside a fragment whose view model is scoped to its
 * bone and receives it as a parameter. The view model's screen info state drives the UI: each new
 * value recomposes the content, and clicks in the tablet go back to the view model.
 */
package ru.lorveren.moretv.wink.shelf.presentation.modal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import ru.lorveren.moretv.core_compose.ui.theme.black
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.wink.shelf.presentation.modal.components.WinkProjectTablet

class WinkProjectDialogFragment : BaseFragment<WinkProjectDialogBone>(), KoinComponent {

    // The view model is stored in the bone and receives it as its parameter.
    private val viewModel: WinkProjectViewModel by viewModel(ownerProducer = { bone }) { parametersOf(bone) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the fragment's view lifecycle is destroyed, not merely
        // when the view detaches from its window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            val screenInfo by viewModel.screenInfoState.collectAsState()
            Surface(color = black.copy(0.8f)) {
                // While screen info is null, only the translucent black surface is drawn; the
                // tablet appears once a value arrives.
                screenInfo?.let {
                    WinkProjectTablet(it, viewModel::onClickAction)
                }
            }
        }
    }

}
