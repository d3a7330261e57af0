/*
 * Runs a two-step screen for extending a trial: the first step offers to stay, which runs the
 * trial modifier, or to turn off auto-renew, and the success step plays an animation and offers to
 * close. Two view model state flows are collected while the view is at least STARTED, and they
 * either update the first step's buttons or swap in the success step. The view model keeps the
 * current step and orientation, so the step is rebuilt when the orientation changes. Only one step
 * view is inflated into the root at a time.
 */
package ru.lorveren.moretv.subscription_manager.mobile.screens.trial

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import pro.horovodovodo4ka.bones.extensions.goBack
import ru.lorveren.moretv.common.analytics.appmetrica.events.TrialModifierDisableAutoRenewEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.TrialModifierExecuteEvent
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.subscription_manager.api.repositories.ExecuteModifierState
import ru.lorveren.moretv.subscription_manager.mobile.R
import ru.lorveren.moretv.subscription_manager.mobile.databinding.FragmentTrialExtensionBinding
import ru.lorveren.moretv.subscription_manager.mobile.databinding.ViewTrialExtensionBinding
import ru.lorveren.moretv.subscription_manager.mobile.databinding.ViewTrialExtensionSuccessBinding

class TrialExtensionFragment :
    BaseFragment<TrialExtensionBone>() {

    private var _binding: FragmentTrialExtensionBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Nullable step bindings let the state handlers skip their view updates when that step has not
     * been inflated.
     */
    private var _bindingFirstStep: ViewTrialExtensionBinding? = null
    private var _bindingSecondStep: ViewTrialExtensionSuccessBinding? = null

    private val viewModel: TrialExtensionViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTrialExtensionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Recorded here so that onConfigurationChanged rebuilds the step only when the orientation
        // actually differs.
        viewModel.currentOrientation = resources.configuration.orientation

        binding.root.setOnClickListener {
            // Stub, block any click
        }

        // onEach sits upstream of flowWithLifecycle, so states are applied only while the view
        // lifecycle is at least STARTED; collection is cancelled below that and restarts on the
        // next start.
        viewModel.executeTrialModifierState
            .onEach { updateExecuteTrialModifierState(it) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.disableAutoRenewState
            .onEach { updateDisableAutoRenewState(it) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onStart() {
        super.onStart()
        // The first step is inflated only while the view model holds no step yet, so a later
        // onStart keeps the step that is already chosen.
        if (viewModel.currentViewState == TrialExtensionViewState.UNDEFINED) {
            showViewTrialExtension()
        }
    }

    override fun onStop() {
        // Stops the success animation while the screen is not visible; it plays again only when
        // the success step is inflated anew.
        _bindingSecondStep?.avTrialExtensionSuccess?.cancelAnimation()
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-inflating the current step lets the new orientation's layout take effect; with
        // UNDEFINED nothing is shown yet, so nothing is rebuilt.
        if (newConfig.orientation != viewModel.currentOrientation) {
            viewModel.currentOrientation = newConfig.orientation
            when (viewModel.currentViewState) {
                TrialExtensionViewState.TRIAL_EXTENSION -> showViewTrialExtension()
                TrialExtensionViewState.TRIAL_EXTENSION_SUCCESS -> showViewTrialExtensionSuccess()
                else -> {}
            }
        }
    }

    private fun showViewTrialExtension() {
        viewModel.currentViewState = TrialExtensionViewState.TRIAL_EXTENSION
        // Old child views are removed before inflating with attachToRoot true, so the root holds
        // only the new step.
        _bindingFirstStep = null
        binding.root.removeAllViews()
        _bindingFirstStep = ViewTrialExtensionBinding.inflate(
            LayoutInflater.from(requireContext()),
            binding.root,
            true
        )
        // Fills the format string with the cached day count, for example "7 " followed by the
        // plural form chosen for 7.
        _bindingFirstStep?.tvSubscriptionGiftText?.text = getString(
            R.string.trial_extension_label_gift_text_format,
            daysString
        )

        _bindingFirstStep?.buttonDisableAutoRenew?.setOnClickListener {
            // The analytics event is posted before the request starts, so it is sent whatever the
            // outcome.
            viewModel.analyticService.post(TrialModifierDisableAutoRenewEvent())
            viewModel.disableAutoRenewSubscription()
        }
        // The stay button and the gift image both run the same modifier action.
        _bindingFirstStep?.buttonStay?.setOnClickListener { executeAction() }
        _bindingFirstStep?.ivSubscriptionGift?.setOnClickListener { executeAction() }
    }

    private fun executeAction() {
        viewModel.analyticService.post(TrialModifierExecuteEvent())
        viewModel.executeTrialModifier()
    }

    private fun showViewTrialExtensionSuccess() {
        viewModel.currentViewState = TrialExtensionViewState.TRIAL_EXTENSION_SUCCESS
        // The old animation is cancelled before its binding is dropped and its view removed.
        _bindingSecondStep?.avTrialExtensionSuccess?.cancelAnimation()
        _bindingSecondStep = null
        binding.root.removeAllViews()
        _bindingSecondStep = ViewTrialExtensionSuccessBinding.inflate(
            LayoutInflater.from(requireContext()),
            binding.root,
            true
        )
        _bindingSecondStep?.tvTrialExtensionSuccessDescription?.text = getString(
            R.string.trial_extension_success_description_format,
            daysString
        )
        _bindingSecondStep?.avTrialExtensionSuccess?.playAnimation()

        _bindingSecondStep?.tvTrialExtensionSuccessClose?.setOnClickListener {
            // Closes this screen through the bone's back navigation.
            bone.goBack()
        }
    }

    private suspend fun updateDisableAutoRenewState(state: DisableAutoRenewState) {
        // Switches to the main thread so the view updates do not depend on the dispatcher the flow
        // emits on.
        withContext(Dispatchers.Main) {
            when (state) {
                is DisableAutoRenewState.Pending -> {
                    // nop
                }
                is DisableAutoRenewState.Progress -> _bindingFirstStep?.apply {
                    buttonDisableAutoRenew.setPending(true)
                    // The label is blanked while pending and restored from the string resource on
                    // Error.
                    buttonDisableAutoRenew.text = ""
                    tvError.setVisibleOrGone(false)
                }
                is DisableAutoRenewState.Success ->
                    bone.goBack()

                is DisableAutoRenewState.Error -> _bindingFirstStep?.apply {
                    buttonDisableAutoRenew.setPending(false)
                    buttonDisableAutoRenew.text =
                        getString(R.string.trial_extension_button_disable_autorenew)
                    // true selects the auto-renew variants of the 400, 5xx and 404 messages.
                    setError(tvError, state.errorCode, true)
                }
            }
        }
    }

    private suspend fun updateExecuteTrialModifierState(state: ExecuteModifierState) {
        withContext(Dispatchers.Main) {
            when (state) {
                is ExecuteModifierState.Pending -> {
                    // nop
                }
                is ExecuteModifierState.Progress -> _bindingFirstStep?.apply {
                    // Mirrors the auto-renew progress handling, but on the stay button.
                    buttonStay.setPending(true)
                    buttonStay.text = ""
                    tvError.setVisibleOrGone(false)
                }
                is ExecuteModifierState.Success ->
                    showViewTrialExtensionSuccess()

                is ExecuteModifierState.Error -> _bindingFirstStep?.apply {
                    buttonStay.setPending(false)
                    buttonStay.text = getString(R.string.trial_extension_button_stay)
                    // false selects the modifier-extension variants of the error messages.
                    setError(tvError, state.errorCode, false)
                }
            }
        }
    }

    /**
     * Shows errorView and picks its message from errorCode: 0 maps to the network error, 401 to
     * user not found, and 400 or 500 to 504 to a generic error for the action; 404 maps to the
     * action's 404 text, and any other code to the unknown error. For example, 503 with
     * isDisableAutorenew false gives modifier_extension_error, while 505 falls through to
     * error_message_unknown.
     */
    internal fun setError(
        errorView: TextView,
        errorCode: Int,
        isDisableAutorenew: Boolean
    ) {
        errorView.setVisibleOrGone(true)
        errorView.text = getString(
            when {
                (errorCode == 0) -> R.string.error_network
                (errorCode == 401) -> R.string.error_message_user_not_found
                (errorCode == 400 || errorCode in 500..504) ->
                    if (isDisableAutorenew) R.string.disable_autorenew_error
                    else R.string.modifier_extension_error

                (errorCode == 404) ->
                    if (isDisableAutorenew) R.string.disable_autorenew_error_404
                    else R.string.modifier_extension_error_404

                else ->
                    R.string.error_message_unknown
            }
        )
    }

    /**
     * Computed once on first access from viewModel.trialDays, which is both the plural quantity
     * and the printed number; later changes to trialDays are not picked up. It needs resources, so
     * it must first be read while the fragment is attached.
     */
    private val daysString: String by lazy {
        val daysStringResource = resources.getQuantityString(
            R.plurals.days,
            viewModel.trialDays,
            viewModel.trialDays
        )
        "${viewModel.trialDays} $daysStringResource"
    }
}
