/*
 * Builds the Wink subscription info view with Compose inside a fragment, laying the screen over a
 * translucent black surface. Koin resolves the screen's view model with the bone as both store
 * owner and constructor parameter, while default extras come from this fragment.
 */
package ru.lorveren.moretv.subscription_manager.mobile.presentation.disable.wink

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

class WinkSubscriptionInfoFragment : BaseFragment<WinkSubscriptionInfoBone>() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so it does not
            // outlive the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Black at 0.75 alpha lets the content behind show through.
                Surface(color = black.copy(alpha = 0.75f)) {
                    // The view model lives in the bone's store, so it survives as long as the bone does
                    WinkSubscriptionInfoScreen(
                        viewModel = koinViewModel(
                            viewModelStoreOwner = bone,
                            extras = defaultExtras(this@WinkSubscriptionInfoFragment),
                            parameters = { parametersOf(bone) }
                        )
                    )
                }
            }
        }
    }
}
