/*
 * Screen that shows a payment's outcome by collecting two state flows from its
 * PaymentProcessingBone and toggling a success group, a fail group and the global progress lock.
 * paymentState drives the result of the current payment, while prepareNewPaymentState drives a
 * retry that prepares a new payment and then opens the payment screen for it. Each Loading branch
 * calls ProgressBone.lockAsync, and the terminal branches call unlockAsync. onStop also unlocks,
 * which covers a stop while a Loading state is still in effect.
 */
package ru.lorveren.moretv.modules.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.elbenia.mobile.R
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pro.horovodovodo4ka.bones.extensions.goBack
import ru.lorveren.moretv.common.extensions.applyStatusBarOffset
import ru.lorveren.moretv.common.extensions.isTablet
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.modules.payment.webview.showPaymentScreen
import ru.lorveren.moretv.ui.BaseFragment
import ru.lorveren.moretv.ui.ProgressBone
import ru.lorveren.moretv.common.ui.show

class PaymentProcessingFragment : BaseFragment<PaymentProcessingBone>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_payment_processing, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only phones get the status bar offset; on tablets the root layout is left as inflated.
        if (!requireContext().isTablet()) {
            requireView().findViewById<ConstraintLayout>(R.id.rootLayout).applyStatusBarOffset()
        }
        // A higher z draws this view above sibling views with a lower z in the same parent.
        view.z = 42f
        requireView().findViewById<MaterialToolbar>(R.id.paymentProcessingToolbar).setNavigationOnClickListener { bone.goBack() }
        // An empty click listener makes the root clickable, so taps on blank areas are consumed
        // here instead of reaching views underneath.
        requireView().findViewById<ConstraintLayout>(R.id.rootLayout).setOnClickListener {}
        requireView().findViewById<AppCompatTextView>(R.id.tvPaymentSuccessButtonOk).setOnClickListener { bone.goBack() }
        requireView().findViewById<AppCompatTextView>(R.id.tvPaymentFailButtonOk).setOnClickListener { bone.goBack() }
        // Retrying with another card starts a fresh payment, and its progress comes back through
        // prepareNewPaymentState.
        requireView().findViewById<AppCompatTextView>(R.id.tvPaymentFailButtonAnotherCard)
            .setOnClickListener { bone.createNewPayment() }
        // Both flows are collected only while the view lifecycle is at least STARTED, and
        // collection is cancelled with viewLifecycleOwner's scope, so requireView in the handlers
        // runs only while the view exists.
        bone.paymentState.onEach(::updateCurrentPaymentState).flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        bone.prepareNewPaymentState.onEach(::updateNewPaymentState).flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Unlocks progress whenever the screen stops, because a Loading state may have locked it with
     * no terminal state following.
     */
    override fun onStop() {
        ProgressBone.unlockAsync()
        super.onStop()
    }

    /**
     * Pending changes nothing. Loading hides both groups and locks progress. Cancelled and Fail
     * both show the same fail group, and Success shows the success group, each of these unlocking
     * progress.
     */
    fun updateCurrentPaymentState(paymentState: CurrentPaymentState) {
        when (paymentState) {
            is CurrentPaymentState.Pending -> {

            }
            is CurrentPaymentState.Loading -> {
                ProgressBone.lockAsync()
                requireView().findViewById<Group>(R.id.groupSuccess).setVisibleOrGone(false)
                requireView().findViewById<Group>(R.id.groupFail).setVisibleOrGone(false)
            }
            is CurrentPaymentState.Cancelled -> {
                requireView().findViewById<Group>(R.id.groupSuccess).setVisibleOrGone(false)
                requireView().findViewById<Group>(R.id.groupFail).setVisibleOrGone(true)
                ProgressBone.unlockAsync()
            }
            is CurrentPaymentState.Fail -> {
                requireView().findViewById<Group>(R.id.groupSuccess).setVisibleOrGone(false)
                requireView().findViewById<Group>(R.id.groupFail).setVisibleOrGone(true)
                ProgressBone.unlockAsync()
            }
            is CurrentPaymentState.Success -> {
                requireView().findViewById<Group>(R.id.groupFail).setVisibleOrGone(false)
                requireView().findViewById<Group>(R.id.groupSuccess).setVisibleOrGone(true)
                ProgressBone.unlockAsync()
            }
        }
    }

    /**
     * Loading mirrors the payment Loading branch. Done hides both groups and passes the prepared
     * payment to showPaymentScreen. Error shows the fail group and a retry dialog.
     */
    fun updateNewPaymentState(newPaymentState: PrepareMapPaymentState) {
        when (newPaymentState) {
            is PrepareMapPaymentState.Loading -> {
                ProgressBone.lockAsync()
                requireView().findViewById<Group>(R.id.groupSuccess).setVisibleOrGone(false)
                requireView().findViewById<Group>(R.id.groupFail).setVisibleOrGone(false)
            }
            is PrepareMapPaymentState.Done -> {
                requireView().findViewById<Group>(R.id.groupSuccess).setVisibleOrGone(false)
                requireView().findViewById<Group>(R.id.groupFail).setVisibleOrGone(false)
                ProgressBone.unlockAsync()
                bone.showPaymentScreen(newPaymentState.payment)
            }
            is PrepareMapPaymentState.Error -> {
                requireView().findViewById<Group>(R.id.groupSuccess).setVisibleOrGone(false)
                requireView().findViewById<Group>(R.id.groupFail).setVisibleOrGone(true)
                ProgressBone.unlockAsync()
                // The dialog's positive button retries through createNewPayment, and its negative
                // action is an empty lambda.
                requireContext().createMapErrorDialog({ bone.createNewPayment() }, {}).show(bone)
            }
        }
    }
}
