/*
 * Shows the new-offer Compose screen inside a fragment attached to NewOfferBone. The view model is
 * requested with the bone as its store owner and with the bone as an injected parameter. It
 * therefore outlives the fragment's view and is cleared only when the bone's onOrphaned clears the
 * store. Back presses finish the activity.
 */
package ru.lorveren.moretv.new_offer.presentation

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

class NewOfferFragment : BaseFragment<NewOfferBone>() {

    /**
     * Back closes the whole hosting activity instead of navigating inside it.
     */
    override fun processBackPress(): Boolean {
        requireActivity().finish()
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the fragment's view lifecycle is destroyed, not when
        // the view detaches from the window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            Surface(color = black.copy(alpha = 0.75f)) {

                // The view model lives in the bone's store; default extras come from the fragment
                val viewModel: NewOfferViewModel = koinViewModel(
                    viewModelStoreOwner = bone,
                    extras = defaultExtras(this@NewOfferFragment),
                    parameters = { parametersOf(bone) }
                )

                NewOfferScreen(viewModel = viewModel)
            }
        }
    }
}
