/*
 * Shows the onboarding bottom sheet that offers to continue now or later, and reports its display
 * and each choice to the analytics service. When the view is created, it posts a show event, ties
 * the bar's elevation to the scroll position and wires the two buttons. Continuing now only
 * dismisses the sheet. Continuing later stores settings flags, opens RootActivity and finishes the
 * host activity. onCreateDialog builds the sheet so it opens fully expanded over a dimmed
 * translucent window.
 */
package ru.lorveren.moretv.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView

import com.elbenia.mobile.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.ui.ScreenInterface
import pro.horovodovodo4ka.bones.ui.delegates.Page
import pro.horovodovodo4ka.bones.ui.helpers.BoneBottomSheetDialogFragment

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.onboarding20.OnboardingPopupEvent
import ru.lorveren.moretv.common.extensions.dp
import ru.lorveren.moretv.common.extensions.setChosenLikeProjects
import ru.lorveren.moretv.common.extensions.setShowChooseProjects
import ru.lorveren.moretv.common.extensions.setShowOnBoarding
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.navigation.RootActivity

/**
 * Bottom sheet fragment driven by OnBoardingDialogBone, with its screen behaviour delegated to
 * Page.
 */
@SuppressLint("MissingSuperCall")
class OnBoardingDialog : BoneBottomSheetDialogFragment<OnBoardingDialogBone>(),
    ScreenInterface<OnBoardingDialogBone> by Page(),
    KodeinGlobalAware {

    /**
     * Both services are resolved lazily from the global Kodein container on first access.
     */
    val appSettingsService: AppSettingsService by instance()
    val analyticService: AnalyticService by instance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(2131558469, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticService.post(event = OnboardingPopupEvent(eventName = "liked_get_back_show", null))
        requireView().findViewById<NestedScrollView>(R.id.scrollView)
            .setOnScrollChangeListener { view2: NestedScrollView, scrollX: Int, scrollY: Int, oldX: Int, oldY: Int ->
                // Bar elevation grows with scroll and is capped at 32dp
                val all = scrollY / (requireView().findViewById<ConstraintLayout>(R.id.clScrollContent).height * 0.02f)
                // With a content height of 1000px the divisor is 20, so a scrollY of 10 gives 0.5
                // and 16dp of elevation, and any scrollY of 20 or more gives the 32dp cap.
                ViewCompat.setElevation(requireView().findViewById<FrameLayout>(R.id.flBarLayout),
                    if (all > 1) 32.dp.toFloat()
                    else all * 32.dp)
            }

        // Continuing now only closes the sheet, leaving the current activity and the stored
        // settings unchanged.
        requireView().findViewById<LinearLayout>(R.id.chooseSubscriptionBtn).setOnClickListener {
            analyticService.post(event = OnboardingPopupEvent(eventName = "liked_get_back", value = "continue_now"))
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.notNowBtn).setOnClickListener {
            analyticService.post(event = OnboardingPopupEvent(eventName = "liked_get_back", value = "continue_later"))
            startRoot()
        }
    }

    /**
     * Finishes the host activity after launching RootActivity, so back navigation does not return
     * to it.
     */
    fun startRoot() {
        startActivity(Intent(activity, RootActivity::class.java))
        appSettingsService.setShowOnBoarding(true)
        appSettingsService.setShowChooseProjects(true)
        appSettingsService.setChosenLikeProjects("")
        activity?.finish()
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return DescriptionBottomSheetDialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar).apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#c0000000")))
            dismissWithAnimation = true
            setCanceledOnTouchOutside(true)
            // Skipping the collapsed state and forcing STATE_EXPANDED on show opens the sheet at
            // full height, while hideable lets a swipe down close it.
            behavior.skipCollapsed = true
            behavior.isHideable = true
            setOnShowListener {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * Adds nothing beyond the base teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }


}
