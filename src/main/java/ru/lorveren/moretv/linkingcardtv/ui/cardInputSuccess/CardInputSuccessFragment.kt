/*
 * Shows the success screen at the end of the card-input flow. It uses the CardInputFlowViewModel
 * scoped to the parent fragment. On view creation it posts a show event for the current product,
 * if there is one, and wires the exit button to post click analytics and send the success event. A
 * back press sends the same success event, and focus starts on exit.
 */
package ru.lorveren.moretv.linkingcardtv.ui.cardInputSuccess

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.lorveren.moretv.core.utils.collectWithLifecycleStarted
import ru.lorveren.moretv.linkingcardtv.analytics.ClickButtonQrSuccessEvent
import ru.lorveren.moretv.linkingcardtv.analytics.ShowQrSuccessEvent
import ru.lorveren.moretv.linkingcardtv.databinding.FragmentCardInputSuccessBinding
import ru.lorveren.moretv.linkingcardtv.ui.CardInputFlowViewModel
import ru.lorveren.moretv.linkingcardtv.ui.CardInputUserEvent
import ru.lorveren.moretv.navigationtv.FocusHandler

public class CardInputSuccessFragment : Fragment(), FocusHandler {
    private var _binding: FragmentCardInputSuccessBinding? = null
    private val binding get() = _binding!!

    private val focusHandler = FocusHandler.Default()
    private val viewModel: CardInputFlowViewModel
            by viewModel(ownerProducer = ::requireParentFragment)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCardInputSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Snapshot taken once; the exit listener reuses it, so no analytics are posted when it was
        // null at this point.
        val product = viewModel.availableProductForBuyFlow.value
        product?.let {
            viewModel.analyticService.post(
                ShowQrSuccessEvent(
                    it.isMapTrial,
                    it.isMapOffer
                )
            )
        }
        with(binding) {
            btnExit.setOnClickListener {
                if (product != null) {
                    viewModel.analyticService.post(
                        ClickButtonQrSuccessEvent(
                            product.isMapTrial,
                            product.isMapOffer
                        )
                    )
                }
                viewModel.onEvent(CardInputUserEvent.ClickedOnSuccessButton)
            }
        }
        // Back acts like the exit button, but without posting the click analytics event.
        viewModel.backPressedChannel.collectWithLifecycleStarted(
            viewLifecycleOwner.lifecycle,
            viewLifecycleOwner.lifecycleScope
        ) {
            viewModel.onEvent(CardInputUserEvent.ClickedOnSuccessButton)
        }
        // Focus goes to exit, so a single D-pad confirm closes the flow.
        binding.btnExit.requestFocus()
    }


    override fun onResume() {
        super.onResume()
        // Hides the shared footer on each resume; the expired-QR screen turns it back on in its
        // own onResume.
        viewModel.changeFooterVisibility(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Clears the binding again when the fragment itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun refreshFocus(view: ViewGroup, isPrimary: Boolean) {
        focusHandler.refreshFocus(view, isPrimary)
    }

    public companion object {
        public val TAG: String = CardInputSuccessFragment::class.java.simpleName
    }
}
