/*
 * Shows the subscription manager screen as Compose content inside a fragment that fades in and out
 * over 100 ms. The view model comes from the owning bone's store and is given the bone as a
 * parameter, so it lives as long as the bone rather than this fragment's view. While the fragment
 * is resumed, the host activity's status bar is transparent, and it is restored on pause before
 * the superclass pause runs.
 */
package ru.lorveren.moretv.subscription_manager.mobile.presentation.manager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.transition.Fade
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.lorveren.moretv.core_compose.ui.theme.black
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.core_ui_mobile.utils.SystemUiControllerProvider
import ru.lorveren.moretv.subscription_manager.mobile.presentation.manager.screen.SubscriptionManagerScreen

class SubscriptionManagerFragment : BaseFragment<SubscriptionManagerBone>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setEnterTransition(Fade().apply { duration = 100L })
        setExitTransition(Fade(Fade.OUT).apply { duration = 100L })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // As a transition group, the whole ComposeView fades as one unit instead of its
            // children animating separately.
            isTransitionGroup = true
            // The composition is disposed when the view tree's lifecycle is destroyed, so it
            // follows the fragment view's lifetime rather than window attachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Surface(color = black) {
                    // The view model lives in the bone's store, with the fragment's default extras
                    val viewModel = koinViewModel<SubscriptionManagerViewModel>(
                        viewModelStoreOwner = bone,
                        extras = defaultExtras(this@SubscriptionManagerFragment)
                    ) { parametersOf(bone) }
                    SubscriptionManagerScreen(viewModel)
                }
            }
        }
    }

    /**
     * The host activity must implement SystemUiControllerProvider, or the cast throws.
     */
    override fun onResume() {
        super.onResume()
        (activity as SystemUiControllerProvider)
            .provideSystemUiController()
            .makeStatusBarTransparent()
    }

    override fun onPause() {
        (activity as SystemUiControllerProvider)
            .provideSystemUiController()
            .restoreStatusBar()
        super.onPause()
    }
}
