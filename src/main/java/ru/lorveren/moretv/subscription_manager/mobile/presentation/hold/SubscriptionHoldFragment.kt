/*
 * Shows the hold screen as a translucent Compose overlay whose view model lives in the bone's
 * store, so it outlives the fragment's view; back presses go to that view model, which closes the
 * screen through the bone.
 */
package ru.lorveren.moretv.subscription_manager.mobile.presentation.hold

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
import ru.lorveren.moretv.subscription_manager.mobile.presentation.hold.screen.HoldScreen

class SubscriptionHoldFragment : BaseFragment<SubscriptionHoldBone>() {

    /**
     * Set during composition and read by the back handler.
     */
    private var viewModel: SubscriptionHoldViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not merely
            // on detach from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Raises the view above siblings with a lower z so the overlay draws on top.
            z = 15f
            setContent {
                Surface(
                    color = black.copy(alpha = 0.75f)
                ) {
                    // The view model lives in the bone's store, while the extras (with the
                    // fragment arguments) come from the fragment itself
                    viewModel = koinViewModel(
                        viewModelStoreOwner = bone,
                        extras = defaultExtras(this@SubscriptionHoldFragment),
                        parameters = { parametersOf(bone) }
                    )
                    HoldScreen(viewModel!!)
                }
            }
        }
    }

    override fun processBackPress(): Boolean {
        viewModel?.moveBack()
        // A press before the first composition is ignored.
        return false
    }
}
