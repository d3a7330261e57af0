/*
 * Shows the user alarm screen as a Compose view inside a bone-based fragment. The Compose content
 * gets a UserAlarmViewModel from Koin, stored in the fragment's bone. It hands the view model, the
 * bone and a shared custom tabs builder to UserAlarmContent. onResume makes the status bar
 * transparent and onPause restores it, so the change lasts only while the fragment is resumed.
 */
package ru.lorveren.moretv.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.ui.platform.ComposeView

import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.core_ui_mobile.utils.SystemUiControllerProvider

class UserAlarmFragment : BaseFragment<UserAlarmBone>() {

    /**
     * Created once per fragment instance and reused for every link opened from this screen.
     */
    private val customTabsBuilder = CustomTabsIntent.Builder()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = requireContext()
        return ComposeView(context)
            .apply {
                // A clickable, focusable view consumes touches and focus instead of letting them
                // reach views behind it.
                isClickable = true
                isFocusable = true
                setContent {
                    val bone = this@UserAlarmFragment.bone
                    // The view model is stored in the bone, extras come from the fragment
                    val viewModel = koinViewModel<UserAlarmViewModel>(
                        viewModelStoreOwner = bone,
                        extras = defaultExtras(this@UserAlarmFragment),
                    ) { parametersOf(bone) }

                    UserAlarmContent(
                        hostBone = bone,
                        customTabsBuilder = customTabsBuilder,
                        viewModel = viewModel,
                    )
                }
            }
    }

    override fun onResume() {
        (activity as SystemUiControllerProvider).provideSystemUiController().makeStatusBarTransparent()
        super.onResume()
    }

    override fun onPause() {
        (activity as SystemUiControllerProvider).provideSystemUiController().restoreStatusBar()
        super.onPause()
    }
}
