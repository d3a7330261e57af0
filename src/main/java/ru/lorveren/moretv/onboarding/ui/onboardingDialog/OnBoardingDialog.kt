/*
 * Onboarding bottom sheet that posts an analytics event when its view is created and another when
 * either button is tapped. Scrolling raises the top bar's elevation. One button only dismisses the
 * sheet. The other launches the root activity by class name, stores onboarding flags through
 * AppSettingsService and finishes the host activity. onCreateDialog supplies an
 * ExitFromChooserBottomSheetDialog so that its margins apply to this sheet.
 */
package ru.lorveren.moretv.onboarding.ui.onboardingDialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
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

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.lorveren.moretv.common.extensions.getDp
import ru.lorveren.moretv.common.extensions.setChosenLikeProjects
import ru.lorveren.moretv.common.extensions.setShowChooseProjects
import ru.lorveren.moretv.common.extensions.setShowOnBoarding
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.onboarding.R
import ru.lorveren.moretv.onboarding.databinding.DialogOnboardingBinding

class OnBoardingDialog : BottomSheetDialogFragment(R.layout.dialog_onboarding), KoinComponent {
    private val binding: DialogOnboardingBinding by viewBinding(CreateMethod.BIND)
    private val appSettingsService: AppSettingsService by inject()

    private val viewModel: OnBoardingDialogViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null value with the view model's default event name records that the sheet was shown.
        viewModel.postOnBoardingPopupEvent(value = null)
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            // Bar elevation grows with scroll and reaches its maximum after 2% of the content height
            val offset: Float = scrollY / (binding.clScrollContent.height * .02F)
            ViewCompat.setElevation(
                binding.flBarLayout,
                if (offset > 1) {
                    getDp(32).toFloat()
                } else {
                    offset * getDp(32)
                }
            )
        })
        binding.chooseSubscriptionBtn.setOnClickListener {
            viewModel.postOnBoardingPopupEvent(value = "continue_now")
            // This path writes no settings and leaves the host activity running.
            dismiss()
        }
        binding.notNowBtn.setOnClickListener {
            viewModel.postOnBoardingPopupEvent(value = "continue_later")
            startRoot()
        }
    }

    private fun startRoot() {
        // Class.forName resolves the activity from its name at runtime, so this class needs no
        // compile-time reference to it; if the class is missing, this call throws.
        val intent = Intent(activity as Context, Class.forName(ROOT_ACTIVITY))
        startActivity(intent)
        // The flags are written after startActivity is issued and before the host activity
        // finishes; the chosen projects are reset to an empty string.
        appSettingsService.setShowOnBoarding(true)
        appSettingsService.setShowChooseProjects(true)
        appSettingsService.setChosenLikeProjects("")
        activity?.finish()
    }

    companion object {
        fun newInstance() = OnBoardingDialog()
        val TAG: String = OnBoardingDialog::class.java.simpleName

        private const val ROOT_ACTIVITY = "ru.lorveren.moretv.navigation.RootActivity"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The custom dialog applies its top margin and tablet width to the sheet container once
        // the fragment sets its content.
        val dialog = ExitFromChooserBottomSheetDialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#c0000000")))
        dialog.apply {
            setDismissWithAnimation(true)
            setCanceledOnTouchOutside(true)
            // With the collapsed state skipped and hiding allowed, a downward drag hides the sheet
            // rather than stopping at a peek height.
            behavior.skipCollapsed = true
            behavior.isHideable = true
            setOnShowListener {
                // Forcing the expanded state on show opens the sheet fully at once.
                this.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }
}
