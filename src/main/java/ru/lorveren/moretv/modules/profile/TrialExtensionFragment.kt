/*
 * Shows a two-step trial extension screen inside the root container: an offer view first, then a
 * success view, with only one of them inflated at a time. Clicks on the offer post analytics
 * events and call the bone's execute or disable-auto-renew operations. The bone's two state flows,
 * collected only while the view is STARTED, switch button pending states, show errors, swap in the
 * success view or go back. The bone keeps the shown step and the last orientation, so onStart and
 * onConfigurationChanged rebuild the right step.
 */
package ru.lorveren.moretv.modules.profile

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.FragmentTrialExtensionBinding
import com.elbenia.mobile.databinding.ViewTrialExtensionBinding
import com.elbenia.mobile.databinding.ViewTrialExtensionSuccessBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import pro.horovodovodo4ka.bones.extensions.goBack
import ru.lorveren.moretv.common.analytics.appmetrica.events.TrialModifierDisableAutoRenewEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.TrialModifierExecuteEvent
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.ui.BaseFragment

class TrialExtensionFragment : BaseFragment<TrialExtensionBone>() {

    private var _binding: FragmentTrialExtensionBinding? = null
    /**
     * Non-null accessor; valid only between onCreateView and onDestroyView, and throws outside
     * that window.
     */
    private val binding get() = _binding!!

    private var _bindingFirstStep: ViewTrialExtensionBinding? = null
    private var _bindingSecondStep: ViewTrialExtensionSuccessBinding? = null

    /**
     * Built once, on first use, from bone.trialDays: the number, two spaces, then the plural word
     * that the resources choose for that number.
     */
    private val daysString by lazy {
        val title = resources.getQuantityString(R.plurals.day_count, bone.trialDays, bone.trialDays)
        "${bone.trialDays}  $title"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentTrialExtensionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Stored so onConfigurationChanged rebuilds the view only when the orientation really
        // differs.
        bone.currentOrientation = resources.configuration.orientation
        // An empty listener makes the root clickable, so taps on it are consumed rather than
        // passed to views below.
        binding.root.setOnClickListener { }
        // Collection stops below STARTED and restarts on each start, in the view lifecycle scope,
        // so it ends with the view.
        bone.executeTrialModifierState
            .onEach { updateExecuteTrialModifierState(it) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Collected the same way as the execute flow.
        bone.disableAutoRenewState
            .onEach { updateDisableAutoRenewState(it) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onStart() {
        super.onStart()
        // Only a first start, with no step chosen yet, builds the offer; later starts keep
        // whichever step is already shown.
        if (bone.currentViewState == TrialExtensionViewState.UNDEFINED) {
            showViewTrialExtension()
        }
    }

    override fun onStop() {
        // The success animation is halted whenever the fragment is no longer visible.
        _bindingSecondStep?.avTrialExtensionSuccess?.cancelAnimation()
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilding the current step inflates its layout again for the new orientation; UNDEFINED
        // rebuilds nothing.
        if (newConfig.orientation != bone.currentOrientation) {
            bone.currentOrientation = newConfig.orientation
            when (bone.currentViewState) {
                TrialExtensionViewState.TRIAL_EXTENSION -> showViewTrialExtension()
                TrialExtensionViewState.TRIAL_EXTENSION_SUCCESS -> showViewTrialExtensionSuccess()
                else -> { /* NoOp */ }
            }
        }
    }

    private fun showViewTrialExtension() {
        // Recorded first, so a later rotation or start rebuilds this same step.
        bone.currentViewState = TrialExtensionViewState.TRIAL_EXTENSION
        _bindingFirstStep = null
        // Clears any previous step before inflating with attachToRoot true, so the container holds
        // exactly one step view.
        binding.root.removeAllViews()
        _bindingFirstStep =
            ViewTrialExtensionBinding.inflate(
                LayoutInflater.from(requireContext()),
                binding.root,
                true
            )
        _bindingFirstStep?.apply {
            tvSubscriptionGiftText.text = getString(R.string.trial_extension_subscription_text, daysString)
            buttonDisableAutoRenew.setOnClickListener {
                bone.analyticService.post(TrialModifierDisableAutoRenewEvent())
                bone.disableAutoRenewSubscription()
            }
            buttonStay.setOnClickListener {
                // The stay button and the gift image both start the same execute action.
                executeAction()
            }
            ivSubscriptionGift.setOnClickListener {
                executeAction()
            }
        }
    }

    private fun executeAction() {
        bone.analyticService.post(TrialModifierExecuteEvent())
        bone.executeTrialModifier()
    }

    private fun showViewTrialExtensionSuccess() {
        bone.currentViewState = TrialExtensionViewState.TRIAL_EXTENSION_SUCCESS
        // The old binding's animation is stopped before that binding is dropped.
        _bindingSecondStep?.avTrialExtensionSuccess?.cancelAnimation()
        _bindingSecondStep = null
        binding.root.removeAllViews()
        _bindingSecondStep =
            ViewTrialExtensionSuccessBinding.inflate(
                LayoutInflater.from(requireContext()),
                binding.root,
                true
            )
        _bindingSecondStep?.apply {
            tvTrialExtensionSuccessDescription.text = getString(
                R.string.trial_extension_subscription_success_text, daysString
            )
            // Playback starts again every time this view is built, including after a rotation.
            avTrialExtensionSuccess.playAnimation()
            tvTrialExtensionSuccessClose.setOnClickListener {
                goBack(bone)
            }
        }
    }

    private suspend fun updateExecuteTrialModifierState(state: ExecuteTrialModifierState) {
        // Flow callbacks may arrive off the main thread, so all view updates are switched to Main.
        withContext(Dispatchers.Main) {
            when (state) {
                is ExecuteTrialModifierState.Progress -> {
                    _bindingFirstStep?.apply {
                        // While pending, the label is blanked and any earlier error is hidden.
                        buttonStay.setPending(true)
                        buttonStay.text = ""
                        tvError.setVisibleOrGone(false)
                    }
                }

                is ExecuteTrialModifierState.Success -> showViewTrialExtensionSuccess()

                is ExecuteTrialModifierState.Error -> {
                    _bindingFirstStep?.apply {
                        buttonStay.setPending(false)
                        // Restores the label that was blanked during Progress.
                        buttonStay.text = getString(R.string.trial_extension_subscription_button_stay)
                        setError(tvError, state.errorCode, isDisableAutorenew = false)
                    }
                }
            }
        }
    }

    private suspend fun updateDisableAutoRenewState(state: DisableAutoRenewState) {
        withContext(Dispatchers.Main) {
            // Pending leaves the view unchanged, and Success closes the screen.
            when (state) {
                is DisableAutoRenewState.Pending -> Unit
                is DisableAutoRenewState.Progress -> {
                    _bindingFirstStep?.apply {
                        // Same pending treatment as the stay button, applied to the disable
                        // button.
                        buttonDisableAutoRenew.setPending(true)
                        buttonDisableAutoRenew.text = ""
                        tvError.setVisibleOrGone(false)
                    }
                }

                is DisableAutoRenewState.Success -> goBack(bone)

                is DisableAutoRenewState.Error -> {
                    _bindingFirstStep?.apply {
                        buttonDisableAutoRenew.setPending(false)
                        buttonDisableAutoRenew.text =
                            getString(R.string.trial_extension_subscription_button_cancel_auto_renew)
                        // The flag set to true selects the auto-renew error texts.
                        setError(tvError, state.errorCode, isDisableAutorenew = true)
                    }
                }
            }
        }
    }

    /**
     * Maps a numeric error code to a message, using the flag only for 400, 500..504 and 404. For
     * example, 503 with the flag gives error_subscription_renew_500, 503 without it gives the
     * unknown-error subscription text, and 418 falls to the generic message.
     */
    private fun setError(textView: TextView, errorCode: Int, isDisableAutorenew: Boolean) {
        textView.setVisibleOrGone(true)
        val error = when {
            errorCode == 0 -> R.string.trial_extension_google_pay_is_not_available
            errorCode == 401 -> R.string.trial_extension_google_pay_auth_error
            // The range is inclusive, so 500 through 504 all share the 400 message.
            errorCode == 400 || errorCode in (500..504) -> if (isDisableAutorenew) R.string.error_subscription_renew_500 else R.string.trial_extension_subscription_unknow_error
            errorCode == 404 -> if (isDisableAutorenew) R.string.error_subscription_renew_404 else R.string.trial_extension_subscription_error_404
            else -> R.string.trial_extension_google_pay_unknow_error_message
        }

        textView.text = getString(error)
    }
}
