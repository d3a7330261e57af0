/*
 * Hosts the long-tariffs paywall screen as Compose content inside a fragment, obtaining its view
 * model through Koin, with the bone supplying the view model store and the constructor parameter.
 * While the fragment is resumed the status bar is transparent, and it is restored on pause.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.new_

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
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.core_ui_mobile.utils.SystemUiControllerProvider
import ru.lorveren.moretv.paywall.mobile.presentation.old.PaywallBone

class LongTariffsPaywallFragment : BaseFragment<PaywallBone>() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Keeps the composition alive until the fragment's view lifecycle is destroyed, rather
            // than disposing it whenever the view detaches from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Surface {
                    // The view model lives in the bone's store, while extras come from the fragment
                    val vm = koinViewModel<LongTariffsPaywallViewModel>(
                        viewModelStoreOwner = bone,
                        extras = defaultExtras(this@LongTariffsPaywallFragment),
                        parameters = { parametersOf(bone) }
                    )
                    LongTariffsPaywallScreen(vm)
                }
            }
        }
    }

    override fun onResume() {
        // The host activity must implement SystemUiControllerProvider, otherwise this cast throws.
        super.onResume()
        (activity as SystemUiControllerProvider).provideSystemUiController().makeStatusBarTransparent()
    }

    override fun onPause() {
        (activity as SystemUiControllerProvider).provideSystemUiController().restoreStatusBar()
        // The status bar is restored before the superclass pause, mirroring the transparency set
        // in onResume.
        super.onPause()
    }
}
