/*
 * Shows the current subscription's auto-renewal state on mobile and lets the user turn renewal on
 * with a button or off with a switch, sending requests through the SubscriptionManagerBone.
 * updateSubscription lays out the hint, button and switch from subscription data.
 * updateSubscriptionState reacts to the bone's updateActionState flow, which is collected only
 * while the fragment is at least STARTED, and swaps controls for progress indicators until a
 * result arrives. A snackbar is built once the view exists and is dismissed in onStop. Every
 * control is looked up by id on each use, so a missing view is simply skipped.
 */
package ru.lorveren.moretv.modules.subscription.ui

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.elbenia.mobile.R
import com.github.debop.kodatimes.toDateTime
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import pro.horovodovodo4ka.bones.extensions.present
import pro.horovodovodo4ka.bones.ui.extensions.addNavigationToToolbar

import ru.lorveren.moretv.common.analytics.appmetrica.events.DialogProfileSubscriptionCancelEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.DialogProfileSubscriptionDisableAutoRenewingEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.ProfileSubscriptionDisableAutoRenewingEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.ProfileSubscriptionEnableAutoRenewingEvent
import ru.lorveren.moretv.common.extensions.applyStatusBarOffset
import ru.lorveren.moretv.common.extensions.dp
import ru.lorveren.moretv.common.extensions.getTimeLeftString
import ru.lorveren.moretv.common.extensions.isTablet
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.common.models.PaymentType
import ru.lorveren.moretv.common.modules.profile.SubscriptionManagerBone
import ru.lorveren.moretv.common.modules.profile.SubscriptionManagerFragment
import ru.lorveren.moretv.common.modules.profile.SubscriptionUpdateState
import ru.lorveren.moretv.common.modules.subscription.network.models.NewPaymentSubscription
import ru.lorveren.moretv.core.customviews.NavigationStackPresentable
import ru.lorveren.moretv.core.extensions.showDialog
import ru.lorveren.moretv.core.extensions.showSubscriptionUpdateError
import ru.lorveren.moretv.modules.profile.DisableAutoRenewBone
import ru.lorveren.moretv.modules.profile.TrialExtensionBone
import ru.lorveren.moretv.ui.MobileProgressBarButton

class MobileSubscriptionManagerFragment : SubscriptionManagerFragment(), NavigationStackPresentable {

    /**
     * Read through requireContext on every access, so it is only usable while the fragment is
     * attached.
     */
    override val fragmentTitle: String
        get() = requireContext().getString(R.string.subscription_screen_toolbar_title)

    /**
     * Built in initSnackbar for each created view; null until then.
     */
    @JvmField
    var snackbar: Snackbar? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout must contain this toolbar, because the result is used without a null check.
        val toolbar = requireView().findViewById<MaterialToolbar>(R.id.toolbar)
        addNavigationToToolbar(
            toolbar,
            R.drawable.ic_back
        )
        toolbar.setTitle(fragmentTitle)
        toolbar.applyStatusBarOffset()

        // Must run after the view exists, because initSnackbar calls requireView and looks up the
        // coordinator and anchor views.
        initSnackbar()

        requireView().findViewById<MobileProgressBarButton?>(R.id.buttonEnableAutoRenewing)
            ?.setOnClickListener {
                // Clicks before a subscription is loaded do nothing. Otherwise the analytics event
                // is posted first and then an enable request goes to the bone.
                currentSubscription?.let { sub ->
                    analyticService.post(ProfileSubscriptionEnableAutoRenewingEvent())
                    (bone as SubscriptionManagerBone).changeAutoRenewingSubscription(
                        sub.id,
                        sub.paymentMethodType,
                        true,
                    )
                }
            }

        requireView().findViewById<SwitchCompat?>(R.id.switchAutoRenew)
            ?.setOnCheckedChangeListener { _, isChecked ->
                val subId = currentSubscription?.id

                // Branch order filters out calls that are not a user turning renewal off. Checking
                // the switch returns at once, since enabling goes through the button. If
                // updateSubscription sets the switch to false for a subscription that is not
                // renewing, the listener still fires but returns at the second branch.
                when {
                    isChecked -> return@setOnCheckedChangeListener
                    currentSubscription?.isAutoRenewing != true -> return@setOnCheckedChangeListener
                    subId == null -> return@setOnCheckedChangeListener
                    else -> {
                        analyticService.post(ProfileSubscriptionDisableAutoRenewingEvent())
                        // On the modal path, the switch is set back to the real state before the
                        // modal opens. That re-check fires this listener with isChecked true,
                        // which returns at the first branch. On the dialog path the switch stays
                        // off until the user answers.
                        if ((bone as SubscriptionManagerBone).isShowModalWindowForDisableAutoRenew) {
                            requireView().findViewById<SwitchCompat?>(R.id.switchAutoRenew)
                                ?.isChecked = currentSubscription?.isAutoRenewing == true
                            bone.present(DisableAutoRenewBone(subId))
                        } else {
                            showDisableAutoRenewDialog()
                        }
                    }
                }
            }

        (bone as SubscriptionManagerBone).updateActionState
            .onEach(::updateSubscriptionState)
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .launchIn(lifecycleScope)
    }

    /**
     * Dismissed before the superclass stop, so the message does not stay on screen after the
     * fragment is left.
     */
    override fun onStop() {
        snackbar?.dismiss()

        super.onStop()
    }

    /**
     * The first matching branch wins. For example, a promocode subscription with no card shows the
     * promocode hint even when it uses MAP_PAYMENTS with renewal off.
     */
    override fun updateSubscription(currentSubscription: NewPaymentSubscription) {
        super.updateSubscription(currentSubscription)

        val hintStringRes: CharSequence? = when {
            // если это промокод
            (currentSubscription.promocodeActivatedId != null && currentSubscription.card == null) -> {
                getString(R.string.autopayments_switch_hint_promoсode)
            }
            // Если продление выключено, то показываем сообщение
            (!currentSubscription.isAutoRenewing &&
                currentSubscription.paymentMethodType == PaymentType.MAP_PAYMENTS) -> {
                // When getTimeLeftString gives null for the end date, the generic hint is shown
                // instead of the time-left text.
                getTimeLeftString(resources, currentSubscription.endAt.toDateTime())
                    ?.let { timeLeftString ->
                        getString(R.string.autopayments_switch_error_time_left, timeLeftString)
                    }
                    ?: getString(R.string.autopayments_switch_hint)
            }
            // Если используется iTunes
            currentSubscription.paymentMethodType == PaymentType.APP_STORE -> {
                getString(R.string.autopayments_switch_hint_app_store)
            }
            // Если используется Google Play
            currentSubscription.paymentMethodType == PaymentType.GOOGLE_PLAY -> {
                getString(R.string.autopayments_switch_hint_google_play)
            }
            else -> null
        }

        // A null or empty hint hides both the hint text and its stroke, so the two are always
        // shown or hidden together.
        subscriptionOffHint?.let {
            it.text = hintStringRes
            it.setVisibleOrGone(hintStringRes?.isNotEmpty() == true)
        }

        subscriptionStrokeOffHint?.let {
            it.setVisibleOrGone(hintStringRes?.isNotEmpty() == true)
        }

        // Which control shows comes from canEnableSubscription and canDisableSubscription rather
        // than from isAutoRenewing directly.
        view?.findViewById<MobileProgressBarButton?>(R.id.buttonEnableAutoRenewing)?.setVisibleOrGone(
            currentSubscription.canEnableSubscription(),
        )

        // Each refresh clears any spinner and restores the label left by an earlier Loading state.
        view?.findViewById<MobileProgressBarButton?>(R.id.buttonEnableAutoRenewing)
            ?.setPending(false)

        view?.findViewById<MobileProgressBarButton?>(R.id.buttonEnableAutoRenewing)
            ?.text = getString(R.string.auto_renew_subscription)

        view?.findViewById<SwitchCompat?>(R.id.switchAutoRenew)?.setVisibleOrGone(
            currentSubscription.canDisableSubscription()
        )

        // Setting isChecked here fires the change listener. The listener's first two branches make
        // this a no-op, so no request is sent.
        view?.findViewById<SwitchCompat?>(R.id.switchAutoRenew)?.isChecked =
            currentSubscription.isAutoRenewing

        view?.findViewById<ProgressBar?>(R.id.disableAutoRenewProgressBar)?.setVisibleOrGone(
            false
        )
    }

    /**
     * The first callback posts the dialog analytics event and requests disabling for the current
     * subscription. The second posts the cancel event and checks the switch again to match the
     * subscription, undoing the user's toggle.
     */
    fun showDisableAutoRenewDialog() {
        showDialog(
            this.getString(R.string.dialog_disable_auto_renew_title),
            this.getString(R.string.dialog_disable_auto_renew_description),
            this.getString(R.string.dialog_disable_auto_renew_positive_button),
            this.getString(R.string.dialog_disable_auto_renew_negative_button),
            {
                currentSubscription?.let { sub ->
                    analyticService.post(DialogProfileSubscriptionDisableAutoRenewingEvent())
                    (bone as SubscriptionManagerBone).changeAutoRenewingSubscription(
                        sub.id,
                        sub.paymentMethodType,
                        false,
                    )
                }
            },
            {
                analyticService.post(DialogProfileSubscriptionCancelEvent())
                view?.findViewById<SwitchCompat?>(R.id.switchAutoRenew)
                    ?.isChecked = currentSubscription?.isAutoRenewing == true
            },
        )
    }

    /**
     * Dispatches on the update state. The Unit? return type comes from the when expression, whose
     * branches end in safe calls.
     */
    fun updateSubscriptionState(state: SubscriptionUpdateState): Unit? = when (state) {
            is SubscriptionUpdateState.Success -> {
                // The confirmed result sets the switch from state.autoRenewing, not from
                // currentSubscription, which may not be refreshed yet.
                snackbar?.dismiss()
                view?.findViewById<SwitchCompat?>(R.id.switchAutoRenew)?.isChecked =
                    state.autoRenewing

                view?.findViewById<ProgressBar?>(R.id.disableAutoRenewProgressBar)
                    ?.setVisibleOrGone(false)

                view?.findViewById<MobileProgressBarButton?>(R.id.buttonEnableAutoRenewing)
                    ?.setPending(false)

                view?.findViewById<MobileProgressBarButton?>(R.id.buttonEnableAutoRenewing)
                    ?.text = getString(R.string.auto_renew_subscription)
            }

            is SubscriptionUpdateState.Error -> {
                // Controls are restored from isAutoRenewing only: renewing shows the switch,
                // otherwise the button. Nothing is restored when no subscription is loaded.
                currentSubscription?.let {
                    view?.findViewById<ProgressBar?>(R.id.disableAutoRenewProgressBar)
                        ?.setVisibleOrGone(false)
                    view?.findViewById<SwitchCompat?>(R.id.switchAutoRenew)
                        ?.setVisibleOrGone(it.isAutoRenewing)
                    view?.findViewById<MobileProgressBarButton?>(R.id.buttonEnableAutoRenewing)
                        ?.setVisibleOrGone(!it.isAutoRenewing)

                    if (!it.isAutoRenewing) {
                        view?.findViewById<MobileProgressBarButton?>(R.id.buttonEnableAutoRenewing)
                            ?.setPending(false)

                        view?.findViewById<MobileProgressBarButton?>(R.id.buttonEnableAutoRenewing)
                            ?.text = getString(R.string.auto_renew_subscription)
                    }
                }

                // The error is shown through the bone whether or not a subscription is loaded.
                bone.showSubscriptionUpdateError(requireContext(), state.errorCode)
            }

            is SubscriptionUpdateState.Cancel -> hideAnyActionWithSubscription()

            is SubscriptionUpdateState.Loading -> {
                // True means an enable request is running, so the button shows its spinner and the
                // switch is hidden. False means disabling, so the button and switch are hidden and
                // the separate progress bar takes their place.
                if (state.autoRenewing) {
                    view?.findViewById<MobileProgressBarButton?>(R.id.buttonEnableAutoRenewing)
                        ?.setPending(true)

                    view?.findViewById<SwitchCompat?>(R.id.switchAutoRenew)
                        ?.setVisibleOrGone(false)

                    view?.findViewById<ProgressBar?>(R.id.disableAutoRenewProgressBar)
                        ?.setVisibleOrGone(false)
                } else {
                    view?.findViewById<MobileProgressBarButton?>(R.id.buttonEnableAutoRenewing)
                        ?.setPending(false)

                    view?.findViewById<MobileProgressBarButton?>(R.id.buttonEnableAutoRenewing)
                        ?.setVisibleOrGone(false)

                    view?.findViewById<SwitchCompat?>(R.id.switchAutoRenew)
                        ?.setVisibleOrGone(false)

                    view?.findViewById<ProgressBar?>(R.id.disableAutoRenewProgressBar)
                        ?.setVisibleOrGone(true)
                }
            }

            is SubscriptionUpdateState.Pending -> {
            }

            is SubscriptionUpdateState.TrialExtension -> {

                // Controls are restored first so they are not left in a loading state behind the
                // presented trial-extension screen.
                hideAnyActionWithSubscription()

                bone.present(
                    TrialExtensionBone(state.subscriptionId, state.modifierId, state.trialDays)
                )
            }
        }

    /**
     * Puts the controls back to match the loaded subscription, used after a cancel or a
     * trial-extension result. Does nothing when no subscription is loaded.
     */
    fun hideAnyActionWithSubscription() {
        currentSubscription?.let {
            view?.findViewById<ProgressBar?>(R.id.disableAutoRenewProgressBar)
                ?.setVisibleOrGone(false)

            view?.findViewById<MobileProgressBarButton?>(R.id.buttonEnableAutoRenewing)
                ?.setVisibleOrGone(it.canEnableSubscription())

            view?.findViewById<MobileProgressBarButton?>(R.id.buttonEnableAutoRenewing)
                ?.setPending(false)

            view?.findViewById<MobileProgressBarButton?>(R.id.buttonEnableAutoRenewing)
                ?.text = getString(R.string.auto_renew_subscription)

            view?.findViewById<SwitchCompat?>(R.id.switchAutoRenew)
                ?.setVisibleOrGone(it.canDisableSubscription())

            view?.findViewById<SwitchCompat?>(R.id.switchAutoRenew)?.isChecked =
                it.isAutoRenewing
        }
    }

    /**
     * The snackbar's action sends a request to turn renewal off for the current subscription.
     */
    fun initSnackbar() {
        snackbar = Snackbar
            .make(
                requireView().findViewById<CoordinatorLayout>(R.id.coordinatorLayout),
                getString(R.string.autopayments_disable_success_message),
                Snackbar.LENGTH_SHORT
            )
            .setAnchorView(view?.findViewById<FrameLayout>(R.id.customAnchorView))
            .setAction(getString(R.string.ok)) {
                currentSubscription?.let { sub ->
                    (bone as SubscriptionManagerBone).changeAutoRenewingSubscription(
                        sub.id,
                        sub.paymentMethodType,
                        false
                    )
                }
            }
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.whiteColor))
            .setActionTextColor(ContextCompat.getColor(requireContext(), R.color.orangeColor))

        // Restyles the snackbar's message and action text views found by id. If either lookup
        // fails, its styling is skipped.
        snackbar?.view?.findViewById<TextView?>(com.karumi.dexter.R.id.snackbar_text)?.let {
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
            it.typeface = ResourcesCompat.getFont(requireContext(), R.font.montserrat_medium)
            it.maxLines = 2
        }

        snackbar?.view?.findViewById<TextView?>(com.karumi.dexter.R.id.snackbar_action)?.let {
            it.typeface = ResourcesCompat.getFont(requireContext(), R.font.montserrat_bold)
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
        }

        // Tablets get a fixed 440dp width. Phones are centred at the bottom and have 32dp taken
        // off the width stored in the layout params.
        if (requireContext().isTablet()) {
            snackbar?.view?.layoutParams?.width = 440.dp
        } else {
            (snackbar?.view?.layoutParams as CoordinatorLayout.LayoutParams).gravity =
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            // Assigning the params back to the view makes the gravity change take effect.
            snackbar?.view?.layoutParams = (snackbar?.view?.layoutParams as CoordinatorLayout.LayoutParams)
            snackbar?.view?.layoutParams?.let { it.width = it.width - 32.dp }
        }
        // The custom background replaces the snackbar's default one and is set after all layout
        // changes.
        snackbar?.view?.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.snackbar_background)
    }
}
