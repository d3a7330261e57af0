/*
 * Renders the offer screen with Compose inside a fragment: the view is a ComposeView over a
 * translucent black surface. The OfferViewModel is resolved through Koin and kept in the bone's
 * store, so it lives as long as the bone rather than the fragment.
 */
package ru.lorveren.moretv.subscription.offer.presentation.main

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
import ru.lorveren.moretv.subscription.offer.presentation.main.screen.OfferScreen

class OfferFragment : BaseFragment<OfferBone>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view tree's lifecycle owner is destroyed, not when the
        // view is detached.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {
            // Black at 75% opacity lets the content behind the overlay show through.
            Surface(
                color = black.copy(alpha = 0.75f)
            ) {
                // The view model lives in the bone's store, extras come from the fragment
                val viewModel = koinViewModel<OfferViewModel>(
                    viewModelStoreOwner = bone,
                    extras = defaultExtras(this@OfferFragment),
                    parameters = { parametersOf(bone) }
                )

                OfferScreen(
                    viewModel = viewModel
                )
            }
        }
    }
}
