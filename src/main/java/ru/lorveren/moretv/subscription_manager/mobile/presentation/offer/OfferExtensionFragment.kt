/*
 * Shows an offer to extend the current subscription with a tariff modifier, then a success step
 * once the modifier is applied. The bone-scoped view model supplies the offer, the current
 * subscription and the request state. Its offerState flow draws the offer step, and its
 * executeModifierState flow updates that step while the request runs and swaps in the success step
 * when it succeeds. viewModel.currentViewState records which step is drawn, so the offer is not
 * redrawn over a later step, and it is reset to UNDEFINED whenever the view is destroyed.
 */
package ru.lorveren.moretv.subscription_manager.mobile.presentation.offer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.github.debop.kodatimes.toDateTime
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import pro.horovodovodo4ka.bones.extensions.goBack
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.core_ui_common.extensions.setVisibleOrGone
import ru.lorveren.moretv.purchase_api.models.TariffModifier
import ru.lorveren.moretv.subscription.modifiers.data.models.RiddlerOfferScreen
import ru.lorveren.moretv.subscription_manager.mobile.R
import ru.lorveren.moretv.subscription_manager.mobile.analytics.ClickActivateOfferEvent
import ru.lorveren.moretv.subscription_manager.mobile.analytics.ClickCloseOfferEvent
import ru.lorveren.moretv.subscription_manager.mobile.analytics.ShowActivatedOfferEvent
import ru.lorveren.moretv.subscription_manager.mobile.analytics.ShowOfferEvent
import ru.lorveren.moretv.subscription_manager.mobile.databinding.FragmentOfferExtensionBinding
import ru.lorveren.moretv.subscription_manager.mobile.databinding.ViewOfferExtensionBinding
import ru.lorveren.moretv.subscription_manager.mobile.databinding.ViewOfferExtensionSuccessBinding
import ru.lorveren.moretv.subscription_manager.mobile.extensions.getDiscountPriceWithSymbolText

class OfferExtensionFragment : BaseFragment<OfferExtensionBone>() {

    private var _binding: FragmentOfferExtensionBinding? = null
    /**
     * At most one of the two step bindings is non-null: showOffer clears the success binding and
     * showOfferSuccess clears the offer binding, so state updates reach only the step on screen.
     */
    private var _firstStepBinding: ViewOfferExtensionBinding? = null
    private var _secondStepBinding: ViewOfferExtensionSuccessBinding? = null

    /**
     * Kept from the last drawn offer so the Success and Error branches can restore the button
     * label and the click handler can read the modifier id.
     */
    private var currentRiddlerOfferScreen: RiddlerOfferScreen? = null
    private var currentOfferModifier: TariffModifier? = null

    /**
     * The view model is scoped to the bone rather than to this fragment, so its offer, request
     * state and subscription survive view recreation.
     */
    private val viewModel by viewModel<OfferExtensionViewModel>(ownerProducer = { bone })

    /**
     * Falls back to "main" both when no arguments are set and when ARG_SCREEN is missing, so
     * analytics events always get a screen value.
     */
    private val screen by lazy { arguments?.getString(ARG_SCREEN, "main") ?: "main" }

    /**
     * Throws if read outside the onCreateView to onDestroyView window.
     */
    private val fragmentBinding: FragmentOfferExtensionBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOfferExtensionBinding.inflate(inflater, container, false)
        return fragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sent on every view creation, so returning to this fragment reports the offer as shown
        // again.
        viewModel.analyticService.post(ShowOfferEvent(screen))

        // Collection runs only while the view is at least STARTED and stops with the view
        // lifecycle, so no update touches a destroyed binding.
        viewModel.executeModifierState
            .onEach { updateExecuteModifier(it) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.offerState
            .filterNotNull()
            .filter { viewModel.currentViewState == OfferExtensionViewState.UNDEFINED }
            .onEach { (offerScreen, offerModifier) ->
                showOffer(offerScreen, offerModifier)
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        _firstStepBinding = null
        _secondStepBinding = null
        // The next view redraws the offer or success step from the start.
        viewModel.currentViewState = OfferExtensionViewState.UNDEFINED
    }

    private fun showOffer(riddlerOfferScreen: RiddlerOfferScreen, tariffModifier: TariffModifier) {
        viewModel.currentViewState = OfferExtensionViewState.OFFER_EXTENSION

        currentRiddlerOfferScreen = riddlerOfferScreen
        currentOfferModifier = tariffModifier

        with(fragmentBinding) {
            frameOfferExtension.removeAllViews()
            _secondStepBinding = null
            _firstStepBinding = ViewOfferExtensionBinding.inflate(
                LayoutInflater.from(root.context), root, true
            ).apply {
                with(tvCenterDiscount) {
                    text = tariffModifier.modifier?.benefits?.description
                }
                tvTitle.text = riddlerOfferScreen.title
                tvDescription.text = riddlerOfferScreen.subtitle?.replace(
                    "{{modifierDescription}}",
                    tariffModifier.modifier?.benefits?.description ?: "",
                    ignoreCase = true
                )
                buttonApply.text = riddlerOfferScreen.activationButtonText
                    ?: getString(R.string.subscription_screen_offer_button)
                // The listener reads currentOfferModifier at click time rather than the captured
                // tariffModifier, and does nothing unless both the subscription id and the
                // modifier id are known.
                buttonApply.setOnClickListener {
                    val currentSub = viewModel.currentSubscription?.id
                    val currentModifier = currentOfferModifier?.modifier?.id
                    if (currentSub != null && currentModifier != null) {
                        viewModel.analyticService.post(ClickActivateOfferEvent(screen))
                        viewModel.executeModifierState(currentSub, currentModifier)
                    }
                }

                ivClose.setOnClickListener {
                    viewModel.analyticService.post(ClickCloseOfferEvent(screen))
                    bone.goBack()
                }
            }
        }
    }

    private fun showOfferSuccess() {
        viewModel.analyticService.post(ShowActivatedOfferEvent(screen))
        viewModel.currentViewState = OfferExtensionViewState.OFFER_EXTENSION_SUCCESS

        fragmentBinding.frameOfferExtension.removeAllViews()
        _firstStepBinding = null
        _secondStepBinding =
            ViewOfferExtensionSuccessBinding.inflate(
                LayoutInflater.from(fragmentBinding.root.context), fragmentBinding.root, true
            )

        // Both values may be null when the modifier has no discount or the subscription has no end
        // time; they are passed to the format string as they are.
        val extensionDiscount = currentOfferModifier?.modifier?.benefits?.discount?.value?.getDiscountPriceWithSymbolText()
        val extensionDate = viewModel.currentSubscription?.endAt?.let {
            // Renders the end time as two-digit day and month and four-digit year, separated by
            // dots.
            it.toDateTime()?.toString("dd.MM.yyyy")
        }

        // requireNotNull cannot fail here because the binding was assigned just above.
        with(requireNotNull(_secondStepBinding)) {
            tvSuccessDescription.text = getString(
                R.string.offer_modifier_success_description,
                extensionDate,
                extensionDiscount
            )

            // Both the OK button and the close icon leave the screen; no close analytics event is
            // sent from this step.
            buttonOk.setOnClickListener { bone.goBack() }
            ivClose.setOnClickListener { bone.goBack() }
        }
    }

    /**
     * Progress, Success and Error change only the offer step; when it is not shown, only the
     * Success branch still has an effect, through its step check.
     */
    private fun updateExecuteModifier(state: ExecuteModifierState) {
        when (state) {
            is ExecuteModifierState.Pending -> Unit
            is ExecuteModifierState.Progress -> {
                _firstStepBinding?.apply {
                    tvError.setVisibleOrGone(false)
                    with(buttonApply) {
                        setPending(true)
                        // The label is cleared while pending and restored from the offer or the
                        // default string by the Success and Error branches.
                        text = ""
                    }
                }
            }
            is ExecuteModifierState.Success -> {
                _firstStepBinding?.apply {
                    tvError.setVisibleOrGone(false)
                    buttonApply.setPending(false)
                    buttonApply.text = currentRiddlerOfferScreen?.activationButtonText
                        ?: getString(R.string.subscription_screen_offer_button)
                }

                // Keeps repeated Success emissions from re-inflating the success step and
                // re-sending ShowActivatedOfferEvent while it is already shown.
                if (viewModel.currentViewState != OfferExtensionViewState.OFFER_EXTENSION_SUCCESS) {
                    showOfferSuccess()
                }
            }
            is ExecuteModifierState.Error -> {
                _firstStepBinding?.apply {
                    buttonApply.setPending(false)
                    buttonApply.text = currentRiddlerOfferScreen?.activationButtonText
                        ?: getString(R.string.subscription_screen_offer_button)
                    // After an error the button stays disabled and grey until showOffer inflates a
                    // fresh offer step.
                    buttonApply.btnEnabled = false
                    with(buttonApply) {
                        setTextColor(ContextCompat.getColor(context, R.color.grey_2))
                    }
                    tvError.text = state.errorCode.getTransportErrorMsg()
                    tvError.setVisibleOrGone(true)
                }
            }
        }
    }

    // 0 means no response from the server
    private fun Int.getTransportErrorMsg(): CharSequence {
        // 400 and 500 through 504 share the generic extension error, while 404 has its own
        // message. For example, 503 maps to modifier_extension_error, but 505 falls to
        // error_message_unknown.
        return when (this) {
            0 -> getString(R.string.error_network)
            400,
            in 500 until 505,
            -> getString(R.string.modifier_extension_error)
            404 -> getString(R.string.modifier_extension_error_404)
            else -> getString(R.string.error_message_unknown)
        }
    }

    companion object {
        /**
         * Key for the screen name read by the screen property and sent with each analytics event.
         */
        const val ARG_SCREEN = "arg::screen"
    }
}
