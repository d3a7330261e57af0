/*
 * Shows the screen for an expired or failed QR code as one step of a card-input flow. It shares
 * CardInputFlowViewModel with the parent fragment, which must exist before the view model is first
 * used. On view creation it reads the current product once and posts a show event. The refresh and
 * cancel buttons post click analytics, then forward a user event to the view model. Back presses
 * are swallowed, and focus starts on refresh.
 */
package ru.lorveren.moretv.linkingcardtv.ui.cardInputQrExpired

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
import ru.lorveren.moretv.linkingcardtv.databinding.FragmentCardInputQrExpiredBinding
import ru.lorveren.moretv.linkingcardtv.ui.CardInputFlowViewModel
import ru.lorveren.moretv.linkingcardtv.ui.CardInputUserEvent
import ru.lorveren.moretv.navigationtv.FocusHandler

public class CardInputQrExpiredFragment : Fragment(), FocusHandler {
    private var _binding: FragmentCardInputQrExpiredBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val focusHandler = FocusHandler.Default()
    /**
     * Scoping to the parent fragment gives this screen the same view model instance as the parent
     * and its other children, so flow state and the footer are shared.
     */
    private val viewModel: CardInputFlowViewModel by viewModel(
        ownerProducer = ::requireParentFragment
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCardInputQrExpiredBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once here; both click listeners capture this snapshot, so later changes to the
        // product do not reach the click analytics.
        val product = viewModel.availableProductForBuyFlow.value
        product?.let {
            viewModel.analyticService.post(
                ShowQrErrorOrExpiredEvent(
                    it.isMapTrial,
                    it.isMapOffer,
                    true
                )
            )
        }
        with(binding) {
            btnRefreshQr.setOnClickListener {
                // A null product skips only the analytics; the refresh event is still forwarded.
                if (product != null) {
                    viewModel.analyticService.post(
                        ClickButtonUpdateQrEvent(
                            product.isMapTrial,
                            product.isMapOffer
                        )
                    )
                }
                viewModel.onEvent(CardInputUserEvent.ClickedOnRefreshQrButton)
            }
            btnCancel.setOnClickListener {
                if (product != null) {
                    viewModel.analyticService.post(
                        ClickButtonCancelQrEvent(
                            product.isMapTrial,
                            product.isMapOffer
                        )
                    )
                }
                viewModel.onEvent(CardInputUserEvent.ClickedOnCancelButton)
            }
        }

        // Back presses are consumed here without any action
        viewModel.backPressedChannel.collectWithLifecycleStarted(
            viewLifecycleOwner.lifecycle,
            viewLifecycleOwner.lifecycleScope
        ) {
        }

        // Puts initial D-pad focus on the refresh button, after the listeners are attached.
        binding.btnRefreshQr.requestFocus()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, because the success screen hides the same shared footer in its own
        // onResume.
        viewModel.changeFooterVisibility(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Delegates to a FocusHandler.Default owned by this fragment.
     */
    override fun refreshFocus(view: ViewGroup, isPrimary: Boolean) {
        focusHandler.refreshFocus(view, isPrimary)
    }

    public companion object {
        public val TAG: String = CardInputQrExpiredFragment::class.java.simpleName
    }
}
