/*
 * Shows a choice between QR and web card entry, sends an analytics event on display, on each
 * choice and on back, and forwards each choice or back press to the view model it shares with its
 * parent fragment. The view model's product both feeds the analytics flags and picks the title
 * texts. The last chosen method is kept on the fragment, so focus returns to that button when the
 * view is rebuilt. Binding-based work is valid only between onCreateView and onDestroyView.
 */
package ru.lorveren.moretv.linkingcardtv.ui.chooseCardInputMethod

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.filterNotNull
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.core.utils.collectWithLifecycleStarted
import ru.lorveren.moretv.linkingcardtv.R
import ru.lorveren.moretv.linkingcardtv.analytics.ClickBackFromChoosePaymentVariantScreenEvent
import ru.lorveren.moretv.linkingcardtv.analytics.ClickButtonChooseQrPaymentEvent
import ru.lorveren.moretv.linkingcardtv.analytics.ClickButtonChooseWebPaymentEvent
import ru.lorveren.moretv.linkingcardtv.analytics.ShowChoosePaymentMethodsEvent
import ru.lorveren.moretv.linkingcardtv.databinding.FragmentChooseCardInputMethodBinding
import ru.lorveren.moretv.linkingcardtv.ui.CardInputFlowViewModel
import ru.lorveren.moretv.linkingcardtv.ui.CardInputUserEvent
import ru.lorveren.moretv.navigationtv.FocusHandler
import ru.lorveren.moretv.purchase_api.models.Product

/**
 * Экран выбора способа ввода карты
 *
 * @deprecated
 * Выпилили из флоу, временно не удаляем, на случай возврата
*/
@Deprecated("Выпилили из флоу, временно не удаляем, на случай возврата")
class ChooseCardInputMethodFragment : Fragment(), FocusHandler {
    /**
     * Holds the binding only while the view exists; onDestroyView sets it back to null.
     */
    private var _binding: FragmentChooseCardInputMethodBinding? = null
    /**
     * Throws if used before onCreateView or after _binding is cleared in onDestroyView.
     */
    private val binding: FragmentChooseCardInputMethodBinding get() = _binding!!

    /**
     * refreshFocus passes all of its work to this default handler.
     */
    private val focusHandler = FocusHandler.Default()

    // Shared with the parent fragment that hosts the card input flow
    private val viewModel: CardInputFlowViewModel by viewModel(ownerProducer = { requireParentFragment() })

    /**
     * Stored on the fragment rather than the view, so it survives view recreation. For example,
     * after choosing WEB and coming back, onViewCreated focuses the web button instead of the
     * default QR.
     */
    private var focusedView: CardInputMethod = CardInputMethod.QR

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentChooseCardInputMethodBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read once per view. The click listeners and the back collector all use this snapshot, so
        // if it is null here no analytics are sent, even if a product arrives later.
        val product = viewModel.availableProductForBuyFlow.value

        if (product != null)
            viewModel.analyticService.post(ShowChoosePaymentMethodsEvent(product.isMapTrial, product.isMapOffer))

        if (focusedView == CardInputMethod.QR) binding.vBackgroundQr.requestFocus()
        else binding.vBackgroundWeb.requestFocus()

        binding.vBackgroundQr.setOnClickListener {
            if (product != null)
                viewModel.analyticService.post(ClickButtonChooseQrPaymentEvent(product.isMapTrial, product.isMapOffer))

            // Recorded before the event is sent, so a rebuilt view restores focus to the button
            // that was clicked.
            focusedView = CardInputMethod.QR
            viewModel.onEvent(CardInputUserEvent.ClickedOnQrButton)
        }

        binding.vBackgroundWeb.setOnClickListener {
            if (product != null)
                viewModel.analyticService.post(ClickButtonChooseWebPaymentEvent(product.isMapTrial, product.isMapOffer))

            focusedView = CardInputMethod.WEB
            viewModel.onEvent(CardInputUserEvent.ClickedOnWebButton)
        }

        // Collection uses the view lifecycle and its scope, so it ends with the view and does not
        // pile up when the view is recreated.
        viewModel.backPressedChannel.collectWithLifecycleStarted(viewLifecycleOwner.lifecycle, viewLifecycleOwner.lifecycleScope) {
            Log.d("#qr", "choose payment method handleOnBackPressed!")
            if (product != null)
                viewModel.analyticService.post(ClickBackFromChoosePaymentVariantScreenEvent(product.isMapTrial, product.isMapOffer))

            viewModel.onEvent(CardInputUserEvent.ProcessBack)
        }

        // Nulls are dropped, so updateProductForBuy runs only with a real product and keeps the
        // titles in sync with later values.
        viewModel.availableProductForBuyFlow.filterNotNull().collectWithLifecycleStarted(
            viewLifecycleOwner.lifecycle, viewLifecycleOwner.lifecycleScope, ::updateProductForBuy
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the footer is hidden again each time the screen comes back to
        // the front.
        viewModel.changeFooterVisibility(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * A trial product gets the trial title plus a visible subtitle; any other product gets the
     * full-price title and no subtitle.
     */
    private fun updateProductForBuy(product: Product) {
        val title: Int
        val subtitle: Int?

        if (product.isMapTrial) {
            title = R.string.choose_comfortable_input_method_title_trial
            subtitle = R.string.choose_comfortable_input_method_subtitle

        } else {
            title = R.string.choose_comfortable_input_method_title_full_price
            subtitle = null
        }

        binding.tvTitle.text = getString(title)
        // A null subtitle clears the text, and the next line hides the view instead of leaving an
        // empty gap.
        binding.tvSubtitle.text = subtitle?.run { getString(this) }
        binding.tvSubtitle.setVisibleOrGone(subtitle != null)
    }

    override fun refreshFocus(view: ViewGroup, isPrimary: Boolean) {
        focusHandler.refreshFocus(view, isPrimary)
    }

    companion object {
        enum class CardInputMethod { QR, WEB }
    }
}
