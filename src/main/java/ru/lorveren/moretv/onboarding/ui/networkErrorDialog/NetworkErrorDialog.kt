/*
 * Shows a network-error message in a bottom sheet that opens fully expanded and can be dismissed
 * by an outside tap or the retry button. onCreateDialog configures the sheet. onViewCreated ties
 * the scroll position to the top bar's alpha and elevation.
 */
package ru.lorveren.moretv.onboarding.ui.networkErrorDialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View

import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ru.lorveren.moretv.common.extensions.getDp
import ru.lorveren.moretv.core_ui_mobile.DescriptionBottomSheetDialog
import ru.lorveren.moretv.onboarding.R
import ru.lorveren.moretv.onboarding.databinding.DialogNetworkErrorBinding

class NetworkErrorDialog : BottomSheetDialogFragment(R.layout.dialog_network_error) {

    private val binding: DialogNetworkErrorBinding by viewBinding(CreateMethod.BIND)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return DescriptionBottomSheetDialog(
            requireContext(),
            android.R.style.Theme_Translucent_NoTitleBar
        ).apply {
            // The window background is a solid color drawable parsed from an ARGB hex string, so
            // it tints everything behind the sheet.
            window?.setBackgroundDrawable(
                ColorDrawable(
                    Color.parseColor("#c0000000")
                )
            )
            dismissWithAnimation = true
            setCanceledOnTouchOutside(true)
            // With skipCollapsed and isHideable both set, a downward drag hides the sheet instead
            // of leaving it at a peek height.
            behavior.skipCollapsed = true
            behavior.isHideable = true
            // Setting STATE_EXPANDED when the dialog is shown makes it open at full height rather
            // than at its collapsed height.
            setOnShowListener {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Top bar fades in and gains elevation over the first 2% of the content height
            scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                val w = clScrollContent.height * .02f
                // Example: content 1000 px high gives w = 20, so scrollY 10 yields 0.5. The ratio
                // is capped at 1 for alpha and elevation, and elevation scales linearly up to
                // getDp(32).
                val alphaRatio = scrollY / w
                binding.ivTopBarBg.alpha = if (alphaRatio > 1f) 1f else alphaRatio
                ViewCompat.setElevation(
                    flBarLayout,
                    if (alphaRatio > 1f) getDp(32).toFloat() else alphaRatio * getDp(32)
                )
            })
            // The retry button only dismisses the dialog. Any retry has to be started by whoever
            // observes the dismissal.
            repeatRequest.setOnClickListener {
                this@NetworkErrorDialog.dismiss()
            }
        }
    }
}
