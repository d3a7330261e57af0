/*
 * Shows the success screen inside a fragment by returning a ComposeView that draws a dimmed
 * backdrop over the Compose screen. The view model comes from Koin and is scoped to the owning
 * bone, so it outlives this fragment's view.
 */
package ru.lorveren.moretv.subscription.offer.presentation.success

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

class OfferSuccessFragment : BaseFragment<OfferSuccessBone>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return ComposeView(requireContext()).apply {
            // With this strategy the composition is disposed when the fragment's view lifecycle is
            // destroyed, not merely when the view detaches from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Black at 75% alpha gives a translucent dark overlay behind the success content.
                Surface(
                    color = black.copy(alpha = 0.75f)
                ) {
                    // The view model lives in the bone's store, while the creation extras come from the fragment
                    val model = koinViewModel<OfferSuccessViewModel>(
                        viewModelStoreOwner = bone,
                        extras = defaultExtras(this@OfferSuccessFragment),
                        parameters = { parametersOf(bone) }
                    )

                    // The bone reaches the view model through parametersOf, so the screen itself
                    // only reads state and forwards close clicks.
                    OfferSuccessScreen(model)
                }
            }
        }
    }
}
