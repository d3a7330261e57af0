/*
 * Drives the QR error screen of the card-input flow, using the flow view model owned by the parent
 * fragment. When the view is created, it reads the product offered for the buy flow once and posts
 * a show event with that product's trial and offer flags. It then wires the refresh and cancel
 * buttons to post matching click events before sending the corresponding user event to the view
 * model. Back presses are collected and ignored while the view is started, the footer is shown on
 * each resume, and the binding is released when the view is destroyed.
 */
package ru.lorveren.moretv.linkingcardtv.ui.cardInputError

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.lorveren.moretv.core.utils.collectWithLifecycleStarted
import ru.lorveren.moretv.linkingcardtv.analytics.ClickButtonCancelQrEvent
import ru.lorveren.moretv.linkingcardtv.analytics.ClickButtonUpdateQrEvent
import ru.lorveren.moretv.linkingcardtv.analytics.ShowQrErrorOrExpiredEvent
import ru.lorveren.moretv.linkingcardtv.databinding.FragmentCardInputQrErrorBinding
import ru.lorveren.moretv.linkingcardtv.ui.CardInputFlowViewModel
import ru.lorveren.moretv.linkingcardtv.ui.CardInputUserEvent
import ru.lorveren.moretv.navigationtv.FocusHandler
import ru.lorveren.moretv.purchase_api.models.Product

class CardInputQrErrorFragment : Fragment(), FocusHandler {

    companion object {
        val TAG: String = "CardInputQrExpiredFragment"
    }

    private var _binding: FragmentCardInputQrErrorBinding? = null
    /**
     * Non-null access to the binding, valid only between onCreateView and onDestroyView; reading
     * it outside that window throws a NullPointerException.
     */
    private val binding: FragmentCardInputQrErrorBinding get() = _binding!!
    /**
     * Scoped to the parent fragment, so this screen shares the parent's view model instance;
     * requireParentFragment throws if this fragment is not hosted inside another fragment.
     */
    private val viewModel: CardInputFlowViewModel by viewModel(ownerProducer = { requireParentFragment() })
    private val focusHandler = FocusHandler.Default()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentCardInputQrErrorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read once here, and the click listeners below capture this snapshot, so a product set
        // later is never reported; a null product skips all analytics but still lets the buttons
        // send their user events.
        val product: Product? = viewModel.availableProductForBuyFlow.value
        product?.let {
            viewModel.analyticService.post(
                ShowQrErrorOrExpiredEvent(
                    it.isMapTrial,
                    it.isMapOffer,
                    false,
                )
            )
        }
        binding.btnRefreshQr.setOnClickListener {
            product?.let {
                viewModel.analyticService.post(
                    ClickButtonUpdateQrEvent(
                        it.isMapTrial,
                        it.isMapOffer,
                    )
                )
            }
            viewModel.onEvent(CardInputUserEvent.ClickedOnRefreshQrButton)
        }
        binding.btnCancel.setOnClickListener {
            product?.let {
                viewModel.analyticService.post(
                    ClickButtonCancelQrEvent(
                        it.isMapTrial,
                        it.isMapOffer,
                    )
                )
            }

            viewModel.onEvent(CardInputUserEvent.ClickedOnCancelButton)
        }

        // Back presses are consumed on this screen without any action
        viewModel.backPressedChannel.collectWithLifecycleStarted(
            viewLifecycleOwner.lifecycle,
            viewLifecycleOwner.lifecycleScope,
        ) { }

        // Puts initial focus on the refresh button so key navigation starts there.
        binding.btnRefreshQr.requestFocus()
    }

    override fun onResume() {
        super.onResume()
        viewModel.changeFooterVisibility(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun refreshFocus(view: ViewGroup, isPrimary: Boolean) {
        focusHandler.refreshFocus(view, isPrimary)
    }
}
