/*
 * Shows the outcome of a payment and lets the user go back or start a new payment. onViewCreated
 * wires every button to the bone. It then collects two state flows from the bone while the view is
 * at least STARTED. Each emission sets the progress bar and the success, fail and error groups so
 * that at most one of them is visible. Some states also call back into the bone: PreparePayment
 * starts createNewPayment, and Done hands the prepared payment to moveToWebviewScreen. Both flows
 * write the same four views, so whichever emitted last decides what is shown.
 */
package ru.lorveren.moretv.purchase.themap.screens

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pro.horovodovodo4ka.bones.extensions.goBack
import ru.lorveren.moretv.common.extensions.applyStatusBarOffset
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.purchase.themap.R
import ru.lorveren.moretv.purchase.themap.databinding.FragmentPaymentProcessingBinding

internal class PaymentProcessingFragment :
    BaseFragment<PaymentProcessingBone>(R.layout.fragment_payment_processing) {

    private val binding by viewBinding<FragmentPaymentProcessingBinding>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // draw in front of other views
        view.z = 42f
        binding.paymentProcessingToolbar.applyStatusBarOffset()
        // The empty listener makes the root consume taps, so they never reach views underneath
        // this raised fragment.
        binding.rootLayout.setOnClickListener { /* swallow clicks */ }
        binding.paymentProcessingToolbar.setNavigationOnClickListener { bone.goBack() }

        binding.tvPaymentSuccessButtonOk.setOnClickListener { bone.goBack() }

        binding.tvPaymentFailButtonOk.setOnClickListener { bone.goBack() }
        // Another card and retry both start a new payment on the bone instead of leaving the
        // screen.
        binding.tvPaymentFailButtonAnotherCard.setOnClickListener {
            bone.createNewPayment()
        }

        binding.tvPaymentErrorButtonClose.setOnClickListener { bone.goBack() }
        binding.tvPaymentErrorButtonRetry.setOnClickListener {
            bone.createNewPayment()
        }

        // Collection is tied to the view's lifecycle, not the fragment's. It is cancelled below
        // STARTED and restarted on return, and it ends when the view is destroyed.
        bone.paymentState
            .onEach(::updateCurrentPaymentState)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        bone.prepareNewPaymentState
            .onEach(::updateNewPaymentState)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Collection stops at the same point, so no later state could clear a running spinner. Hiding
     * it here keeps it from lingering when the user returns.
     */
    override fun onStop() {
        binding.progressBar.setVisibleOrGone(false)
        super.onStop()
    }

    private fun updateCurrentPaymentState(state: CurrentPaymentState) {
        // Pending leaves every view as it is. Cancelled uses the same fail group as Fail, so both
        // offer the another-card button.
        when (state) {
            is CurrentPaymentState.Pending -> {
            }
            is CurrentPaymentState.Loading -> {
                binding.progressBar.setVisibleOrGone(true)
                binding.groupSuccess.setVisibleOrGone(false)
                binding.groupFail.setVisibleOrGone(false)
                binding.groupError.setVisibleOrGone(false)
            }
            is CurrentPaymentState.Success -> {
                binding.progressBar.setVisibleOrGone(false)
                binding.groupFail.setVisibleOrGone(false)
                binding.groupError.setVisibleOrGone(false)
                binding.groupSuccess.setVisibleOrGone(true)
            }
            is CurrentPaymentState.Fail -> {
                binding.progressBar.setVisibleOrGone(false)
                binding.groupSuccess.setVisibleOrGone(false)
                binding.groupError.setVisibleOrGone(false)
                binding.groupFail.setVisibleOrGone(true)
            }
            is CurrentPaymentState.Cancelled -> {
                binding.progressBar.setVisibleOrGone(false)
                binding.groupSuccess.setVisibleOrGone(false)
                binding.groupError.setVisibleOrGone(false)
                binding.groupFail.setVisibleOrGone(true)
            }
            is CurrentPaymentState.PreparePayment -> {
                binding.progressBar.setVisibleOrGone(true)
                binding.groupSuccess.setVisibleOrGone(false)
                binding.groupFail.setVisibleOrGone(false)
                binding.groupError.setVisibleOrGone(false)
                // Beyond showing the spinner, this state itself starts creating a payment, whose
                // result the bone reports through prepareNewPaymentState.
                bone.createNewPayment()
            }
        }
    }

    private fun updateNewPaymentState(state: PreparePaymentState) {
        when (state) {
            is PreparePaymentState.Pending -> {
            }
            is PreparePaymentState.Loading -> {
                binding.progressBar.setVisibleOrGone(true)
                binding.groupSuccess.setVisibleOrGone(false)
                binding.groupFail.setVisibleOrGone(false)
                binding.groupError.setVisibleOrGone(false)
            }
            is PreparePaymentState.Done -> {
                binding.progressBar.setVisibleOrGone(false)
                binding.groupSuccess.setVisibleOrGone(false)
                binding.groupFail.setVisibleOrGone(false)
                binding.groupError.setVisibleOrGone(false)

                // All four views are cleared first, and the prepared payment is then passed to the
                // bone to open the webview screen.
                bone.moveToWebviewScreen(state.payment)
            }
            is PreparePaymentState.Error -> {
                // Shows the error group, whose close and retry buttons were wired in
                // onViewCreated.
                binding.progressBar.setVisibleOrGone(false)
                binding.groupSuccess.setVisibleOrGone(false)
                binding.groupFail.setVisibleOrGone(false)
                binding.groupError.setVisibleOrGone(true)
            }
        }
    }
}
