/*
 * Compose fragment for the paywall bone that slides in and out from the bottom and draws
 * PaywallScreen on a dark surface. While it is resumed, the status bar is transparent. The view
 * model is resolved through Koin with the bone as its store owner and parameter. It is also kept
 * in a field so back presses can be sent to it once the content has composed.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.new_

import android.os.Bundle
import android.transition.Slide
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.lorveren.moretv.core_compose.ui.theme.darkL1
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.core_ui_mobile.utils.SystemUiControllerProvider

class PaywallFragment : BaseFragment<PaywallBone>() {
    var viewModel: PaywallViewModel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = Slide(Gravity.BOTTOM).apply {
            duration = 400
        }
        // Exit uses the same Slide object, so it also moves along the bottom edge and lasts 400
        // ms.
        exitTransition = enterTransition
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Treating the ComposeView as one transition group makes the slide move the whole
            // screen at once.
            isTransitionGroup = true
            z = 15F
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                Surface(color = darkL1) {
                    // The view model lives in the bone's store so it survives fragment recreation
                    viewModel = koinViewModel<PaywallViewModel>(
                        viewModelStoreOwner = bone,
                        extras = defaultExtras(this@PaywallFragment),
                        parameters = { parametersOf(bone) }
                    )
                    PaywallScreen(viewModel = viewModel!!)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        (activity as SystemUiControllerProvider).provideSystemUiController()
            .makeStatusBarTransparent()
    }

    override fun onPause() {
        (activity as SystemUiControllerProvider).provideSystemUiController()
            .restoreStatusBar()
        super.onPause()
    }

    override fun processBackPress(): Boolean {
        // Before the content has composed, viewModel is null and the base fragment handles the
        // back press. After that, the back press goes to moveBack and false is returned.
        if(viewModel != null) {
            viewModel?.moveBack()
            return false
        } else {
            return super.processBackPress()
        }
    }
}
