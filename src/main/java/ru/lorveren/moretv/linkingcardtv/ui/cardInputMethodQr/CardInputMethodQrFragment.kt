/*
 * Renders the QR payment step of the card input flow from a view model that is resolved against
 * the parent fragment. The step shows the timer text, a title and subtitle that depend on whether
 * the product is a trial, and the QR loading state. Each flow is collected through
 * collectWithLifecycleStarted, bound to the view lifecycle, and writes into a binding that exists
 * only between onCreateView and onDestroyView. Back presses arrive through the view model's
 * channel: an analytics event is posted, the timer is stopped and ProcessBack is forwarded. The
 * timer is also stopped when the view is destroyed.
 */
package ru.lorveren.moretv.linkingcardtv.ui.cardInputMethodQr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.filterNotNull
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.lorveren.moretv.core.utils.collectWithLifecycleStarted
import ru.lorveren.moretv.linkingcardtv.R
import ru.lorveren.moretv.linkingcardtv.analytics.ClickBackFromQrPaymentScreenEvent
import ru.lorveren.moretv.linkingcardtv.analytics.ShowQrScreenEvent
import ru.lorveren.moretv.linkingcardtv.databinding.FragmentCardInputMethodQrBinding
import ru.lorveren.moretv.linkingcardtv.ui.CardInputFlowViewModel
import ru.lorveren.moretv.linkingcardtv.ui.CardInputUserEvent
import ru.lorveren.moretv.navigationtv.FocusHandler

class CardInputMethodQrFragment :
    Fragment(),
    FocusHandler by FocusHandler.Default() {

    companion object {

        val TAG: String = "CardInputMethodQrFragment"
    }

    private var _binding: FragmentCardInputMethodQrBinding? = null
    /**
     * Non-null accessor that throws if it is read while _binding is null, outside the view's
     * lifetime.
     */
    private val binding
        get() = _binding!!

    /**
     * Resolved against the parent fragment, so its state outlives this fragment's view and is
     * shared with any other code that resolves it from the same parent.
     */
    private val viewModel: CardInputFlowViewModel by viewModel(ownerProducer = { requireParentFragment() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCardInputMethodQrBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads only the product's current value, once per view creation; if no product is loaded
        // yet, no show event is sent.
        viewModel.availableProductForBuyFlow.value?.let {
            viewModel.analyticService.post(ShowQrScreenEvent(it.isMapTrial, it.isMapOffer))
        }

        viewModel.timerState.collectWithLifecycleStarted(viewLifecycleOwner.lifecycle, viewLifecycleOwner.lifecycleScope) {
            binding.tvCodeExpiration.text = it.timeText
        }

        // Null products are skipped, so the title and subtitle keep their previous text until a
        // product arrives.
        viewModel.availableProductForBuyFlow
            .filterNotNull()
            .collectWithLifecycleStarted(viewLifecycleOwner.lifecycle, viewLifecycleOwner.lifecycleScope) { product ->
                binding.tvTitle.text = getString(
                    if (product.isMapTrial) {
                        R.string.card_input_method_qr_title_trial
                    } else {
                        R.string.card_input_method_qr_title_full
                    }
                )

                binding.tvSubtitle.text = getString(
                    if (product.isMapTrial) {
                        R.string.card_input_method_qr_subtitle_trial
                    } else {
                        R.string.card_input_method_qr_subtitle_full
                    }
                )
            }

        viewModel.qrCodeState.collectWithLifecycleStarted(viewLifecycleOwner.lifecycle, viewLifecycleOwner.lifecycleScope) { qrCodeState ->
            if (qrCodeState is QrCodeState.Loading) {
                binding.pbLoadingQr.visibility = View.VISIBLE
                binding.ivQr.visibility = View.GONE
            } else if (qrCodeState is QrCodeState.Error) {
                binding.pbLoadingQr.visibility = View.GONE
                binding.ivQr.visibility = View.GONE
            } else if (qrCodeState is QrCodeState.Success) {
                binding.ivQr.setImageBitmap(qrCodeState.qrCodeBitmap)
                binding.ivQr.visibility = View.VISIBLE
                binding.pbLoadingQr.visibility = View.GONE
            }
        }

        // The analytics event uses the product's current value and is skipped when it is null;
        // stopping the timer and forwarding ProcessBack happen either way.
        viewModel.backPressedChannel.collectWithLifecycleStarted(viewLifecycleOwner.lifecycle, viewLifecycleOwner.lifecycleScope) {
            viewModel.availableProductForBuyFlow.value?.let {
                viewModel.analyticService.post(
                    ClickBackFromQrPaymentScreenEvent(
                        it.isMapTrial,
                        it.isMapOffer
                    )
                )
            }

            viewModel.stopTimer()
            viewModel.onEvent(CardInputUserEvent.ProcessBack)
        }
    }

    override fun onResume() {
        super.onResume()
        // Shows the footer again each time this step resumes.
        viewModel.changeFooterVisibility(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the timer on view teardown that does not come through the back channel.
        viewModel.stopTimer()
        _binding = null
    }
}
