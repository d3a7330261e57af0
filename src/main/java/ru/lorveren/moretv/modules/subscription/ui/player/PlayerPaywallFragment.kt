/*
 * Hosts the player paywall's Compose screen for PlayerPaywallBone. The view model is fetched from
 * Koin with the bone as both store owner and parameter, so it lives in the bone's store rather
 * than the fragment's. It is cleared only when the bone is orphaned. The status bar is made
 * transparent while the fragment is resumed and restored on pause. Back presses go to the view
 * model once it exists.
 */
package ru.lorveren.moretv.modules.subscription.ui.player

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

class PlayerPaywallFragment : BaseFragment<PlayerPaywallBone>() {

    var viewModel: PlayerPaywallViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = Slide(Gravity.BOTTOM).apply {
            duration = 400
        }
        // The same bottom slide is used for exit, so the paywall leaves the way it came in.
        exitTransition = enterTransition
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Lets the slide transitions move the whole ComposeView as one unit instead of its
            // children separately.
            isTransitionGroup = true
            // Raises the view's drawing order above sibling views during the slide.
            z = 15f
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                Surface(color = darkL1) {
                    // This is assigned during composition, so viewModel stays null until the first
                    // composition. On recomposition, koinViewModel returns the instance already
                    // held in the bone's store.
                    viewModel = koinViewModel(
                        viewModelStoreOwner = bone,
                        extras = defaultExtras(this@PlayerPaywallFragment)
                    ) {
                        parametersOf(bone)
                    }
                    PlayerPaywallScreen(
                        viewModel = viewModel!!
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as SystemUiControllerProvider).provideSystemUiController().makeStatusBarTransparent()
    }

    override fun onPause() {
        (activity as SystemUiControllerProvider).provideSystemUiController().restoreStatusBar()
        super.onPause()
    }

    override fun processBackPress(): Boolean {
        if (viewModel != null) {
            viewModel?.moveBack()
            // Once the view model exists, back handling goes to moveBack and the base behaviour is
            // skipped; before the first composition, the base class handles it.
            return false
        } else {
            return super.processBackPress()
        }
    }
}
