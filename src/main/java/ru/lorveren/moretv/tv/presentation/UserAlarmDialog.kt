/*
 * Shows the user alarm as a full-screen, translucent dialog fragment whose content is drawn with
 * Compose. It slides in from the top and cannot be cancelled by back presses or outside taps.
 * UserAlarmViewModel is obtained from Koin and kept in the owning bone's ViewModelStore rather
 * than in the fragment's own store.
 */
package ru.lorveren.moretv.tv.presentation

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.transition.Slide
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.compose.koinViewModel
import pro.horovodovodo4ka.bones.BoneSibling
import pro.horovodovodo4ka.bones.ui.delegates.Page
import pro.horovodovodo4ka.bones.ui.helpers.BoneDialogFragment

internal class UserAlarmDialog :
    BoneDialogFragment<UserAlarmBone>(),
    BoneSibling<UserAlarmBone> by Page() {

    init {
        // Slide(Gravity.TOP) moves the view in from the top edge and back out to it; the exit
        // transition reuses the same 300 ms object.
        enterTransition = Slide(Gravity.TOP)
            .apply {
                duration = 300
            }
        exitTransition = enterTransition
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is created. This theme removes the title bar
        // and gives a translucent background that fills the screen.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            val stateOwner = bone

            // The view model lives in the bone's store, extras come from the fragment
            val viewModel = koinViewModel<UserAlarmViewModel>(
                viewModelStoreOwner = stateOwner,
                extras = defaultExtras(this@UserAlarmDialog)
            )

            UserAlarmDialogContent(
                hostBone = bone,
                viewModel = viewModel
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With isCancelable false, the dialog is not dismissed by back presses or outside touches,
        // so only code can close it.
        isCancelable = false
        return super.onCreateDialog(savedInstanceState)
    }
}
