/*
 * Offers an app update in a dimmed, fully expanded bottom sheet and reports the user's choice to
 * the host activity through ResultListener. Each button calls the listener first and then
 * dismisses the sheet. The dialog is a WhatsNewBottomSheetDialog, and its margins are reapplied on
 * every configuration change.
 */
package ru.lorveren.moretv.ui

import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.DialogVersionUpdateBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ru.lorveren.moretv.modules.whatsnew.WhatsNewBottomSheetDialog

class VersionUpdateDialog : BottomSheetDialogFragment() {
    /**
     * The hosting activity must implement this interface, because the button handlers cast
     * requireActivity() to it; any other activity throws ClassCastException on the first click.
     */
    interface ResultListener {
        fun onPositiveResult()
        fun onNegativeResult()
    }

    companion object {
        /**
         * Simple class name, usable as the fragment tag when showing the dialog.
         */
        val TAG: String = VersionUpdateDialog::class.java.simpleName

        fun newInstance() = VersionUpdateDialog()
    }

    private var binding: DialogVersionUpdateBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.dialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogVersionUpdateBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return requireContext().let {
            // Uses a translucent, title-less platform theme and paints the window background with
            // the given ARGB colour, so the screen behind the sheet shows through dimmed. The
            // sheet skips the collapsed state, can be hidden by a swipe or a touch outside, and is
            // set to expanded once shown.
            WhatsNewBottomSheetDialog(it, android.R.style.Theme_Translucent_NoTitleBar).apply {
                window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#c0000000")))
                dismissWithAnimation = true
                setCanceledOnTouchOutside(true)

                behavior.apply {
                    skipCollapsed = true
                    isHideable = true
                }

                setOnShowListener { behavior.state = BottomSheetBehavior.STATE_EXPANDED }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Download calls onPositiveResult and cancel calls onNegativeResult. The listener runs
        // before dismiss(), while the fragment is still attached, so requireActivity() succeeds.
        binding?.dialogVersionUpdateDownloadUpdate?.setOnClickListener {
            (requireActivity() as ResultListener).onPositiveResult()
            dismiss()
        }
        binding?.dialogVersionUpdateCancel?.setOnClickListener {
            (requireActivity() as ResultListener).onNegativeResult()
            dismiss()
        }
    }

    /**
     * Margins can depend on the new configuration, for example after rotation. If the dialog is
     * absent or of another type, the as? cast yields null and the call is skipped.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        (dialog as? WhatsNewBottomSheetDialog)?.applyMargins()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the binding only when the fragment itself is destroyed; the handlers reach it
        // through ?. and do nothing while it is null.
        binding = null
    }
}
