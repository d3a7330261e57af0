/*
 * Shows the current subscription's status, period, price, renewal, next payment and payment method
 * on a TV screen. onCreateView inflates the binding, and onViewCreated hands each emission of the
 * view model's subscriptionUiState to updateSubscription through collectWithLifecycleStarted, tied
 * to the view lifecycle. onResume asks the view model to reload, so the data refreshes every time
 * the screen comes back. Views are touched only through binding, which is valid only from
 * onCreateView until onDestroyView.
 */
package ru.lorveren.moretv.subscription_manager.tv.ui.aospSubscriptionManager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import ru.lorveren.moretv.common.extensions.setVisibleOrInvisible
import ru.lorveren.moretv.core.utils.collectWithLifecycleStarted
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.subscription_manager.R
import ru.lorveren.moretv.subscription_manager.databinding.FragmentAospSubscriptionManagerBinding
import ru.lorveren.moretv.subscription_manager.tv.domain.model.SubscriptionUiState

class SubscriptionManagerFragment : BaseFragment<SubscriptionManagerBone>(), KoinComponent {

    private var _binding: FragmentAospSubscriptionManagerBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only use it while the view
     * exists.
     */
    private val binding get() = _binding!!

    private val viewModel: SubscriptionManagerViewModel by viewModel()

    /**
     * Resolved lazily on first use, inside updateSubscription, because requireContext throws
     * before the fragment is attached.
     */
    private val colorWhite: Int by lazy { ContextCompat.getColor(requireContext(), R.color.white_0) }
    private val colorGrey7: Int by lazy { ContextCompat.getColor(requireContext(), R.color.grey_7) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAospSubscriptionManagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the view lifecycle owner rather than the fragment so collection ends with the view
        // and never writes into a released binding.
        viewModel.subscriptionUiState.collectWithLifecycleStarted(
            viewLifecycleOwner.lifecycle,
            viewLifecycleOwner.lifecycleScope,
            ::updateSubscription
        )
    }

    private fun updateSubscription(state: SubscriptionUiState) {

        with(binding) {

            // The coloured status banner appears only for hold or billing retry states.
            vSubscriptionStatusBackground.setVisibleOrInvisible(state.isHold || state.isBillingRetry)
            // Hold is checked first, so a state that is both hold and billing retry gets the hold
            // background.
            vSubscriptionStatusBackground.background = when {
                state.isHold ->
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.subscription_hold_status_background
                    )
                state.isBillingRetry ->
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.subscription_billing_retry_status_background
                    )
                else -> null
            }

            // White title text sits on the coloured banner; otherwise grey is used on the plain
            // background.
            subscriptionStatusTitle.setTextColor(
                if (state.isHold || state.isBillingRetry) colorWhite else colorGrey7
            )

            subscriptionStatus.text = state.subscriptionStatus
            subscriptionPeriod.text = state.subscriptionPeriod
            subscriptionPrice.text = state.subscriptionPrice
            subscriptionRenewal.text = state.autoRenewing
            subscriptionWriteOff.text = state.nextPayment
            subscriptionPaymentMethod.text = state.paymentMethod
            // Order matters: a non-auto-renewing subscription always gets the last payment title,
            // even in NEW_TRIAL state, and only an auto-renewing NEW_TRIAL gets the first payment
            // title.
            writeOffTitleText.text = getString(
                when {
                    !state.subscription.isAutoRenewing -> R.string.smtv_last_payment_title
                    state.subscription.state == "NEW_TRIAL" -> R.string.smtv_first_payment_title
                    else -> R.string.smtv_next_payment_title
                }
            )
            subscriptionOffHint.text = state.info
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, not just the first, so changes made elsewhere show up on
        // return.
        viewModel.loadSubscriptionInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding reference so the destroyed view hierarchy is not kept alive by the
        // fragment.
        _binding = null
    }
}
