/*
 * Builds a card-payment-method screen that reads from and reports to a CardInputFlowViewModel
 * owned by the parent fragment. onCreateView inflates the binding. onViewCreated then wires the
 * back-to-watching button, styles the description text, collects the product flow to set the
 * title, and collects back presses from the view model's channel. onResume asks the view model to
 * show the footer, and focus refreshes are forwarded to a default FocusHandler.
 */
package ru.lorveren.moretv.linkingcardtv.ui.cardInputMethodWeb

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.flow.filterNotNull

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.lorveren.moretv.core.utils.collectWithLifecycleCreated
import ru.lorveren.moretv.core.utils.collectWithLifecycleStarted
import ru.lorveren.moretv.core_ui_common.views.CustomTypefaceSpan
import ru.lorveren.moretv.linkingcardtv.R
import ru.lorveren.moretv.linkingcardtv.analytics.ClickBackFromWebPaymentScreenEvent
import ru.lorveren.moretv.linkingcardtv.analytics.ClickButtonOkQrEvent
import ru.lorveren.moretv.linkingcardtv.databinding.FragmentCardInputMethodWebBinding
import ru.lorveren.moretv.linkingcardtv.ui.CardInputFlowViewModel
import ru.lorveren.moretv.linkingcardtv.ui.CardInputUserEvent
import ru.lorveren.moretv.navigationtv.FocusHandler

@Deprecated("Выпилили из флоу, временно не удаляем, на случай возврата")
class CardInputMethodWebFragment : Fragment(), FocusHandler {
    /**
     * refreshFocus forwards every call to this instance.
     */
    private val focusHandler = FocusHandler.Default()

    private var _binding: FragmentCardInputMethodWebBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException because of the !!.
     */
    private val binding get() = _binding!!

    /**
     * The owner is the parent fragment, so this view model is shared with that fragment.
     * requireParentFragment throws if this fragment is not nested in another.
     */
    private val viewModel: CardInputFlowViewModel by viewModel(ownerProducer = { requireParentFragment() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCardInputMethodWebBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once when the view is created. The click and back handlers use this snapshot, and
        // when it is null they skip analytics but still send their event.
        val product = viewModel.availableProductForBuyFlow.value
        binding.btnGoBackToWatching.setOnClickListener {
            product?.let { viewModel.analyticService.post(ClickButtonOkQrEvent(it.isMapTrial, it.isMapOffer)) }
            viewModel.onEvent(CardInputUserEvent.ClickedOnGoBackWatchingButton)
        }

        val grey1 = ContextCompat.getColor(requireContext(), R.color.grey_1)
        val white1 = ContextCompat.getColor(requireContext(), R.color.white_1)
        val montserratMedium = Typeface.createFromAsset(resources.assets, "fonts/montserrat_medium.otf")
        val montserratSemibold = Typeface.createFromAsset(resources.assets, "fonts/montserrat_semibold.otf")
        val description1 = getString(R.string.card_input_method_web_description_1)
        val boldMoreTv = getString(R.string.bold_more_tv_text)
        val description1Spannable: CharSequence = description1
        // This is -1 when the bold text is absent, which the check below guards. Example: a match
        // at index 10 with length 7 gives the span range 10 to 17, with the end exclusive.
        val spanIndexStart = description1.indexOf(boldMoreTv)

        with(binding.tvDescription1) {
            // The medium typeface and grey colour cover the whole text. The semibold and white
            // spans are added afterwards on the matched substring only.
            text = SpannableStringBuilder(description1Spannable).apply {
                setSpan(
                    CustomTypefaceSpan(montserratMedium),
                    0,
                    description1.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                setSpan(
                    ForegroundColorSpan(grey1),
                    0,
                    description1.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                if (spanIndexStart >= 0) {
                    setSpan(
                        CustomTypefaceSpan(montserratSemibold),
                        spanIndexStart,
                        spanIndexStart + boldMoreTv.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    setSpan(
                        ForegroundColorSpan(white1),
                        spanIndexStart,
                        spanIndexStart + boldMoreTv.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            }
        }

        // Null values are dropped, and each product that arrives picks the trial or full-price
        // title from isMapTrial.
        viewModel.availableProductForBuyFlow.filterNotNull().collectWithLifecycleCreated(
            viewLifecycleOwner.lifecycle,
            viewLifecycleOwner.lifecycleScope
        ) {
            binding.tvTitle.text =
                getString(if (it.isMapTrial) R.string.card_input_method_web_title_trial else R.string.card_input_method_web_title_full_price)
        }

        // Collected only while the view lifecycle is started. Each back event posts analytics from
        // the snapshot and then sends ProcessBack to the view model.
        viewModel.backPressedChannel.collectWithLifecycleStarted(
            viewLifecycleOwner.lifecycle,
            viewLifecycleOwner.lifecycleScope
        ) {
            Log.d("#qr", "web payment method handleOnBackPressed!")
            product?.let { viewModel.analyticService.post(ClickBackFromWebPaymentScreenEvent(it.isMapTrial, it.isMapOffer)) }
            viewModel.onEvent(CardInputUserEvent.ProcessBack)
        }
        // Gives the button initial focus once the view is set up.
        binding.btnGoBackToWatching.requestFocus()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the footer is made visible again after returning to this
        // screen.
        viewModel.changeFooterVisibility(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding with the view so it does not hold views past their lifecycle.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    companion object {
        val TAG: String = "CardInputMethodWebFragment"
    }

    override fun refreshFocus(view: ViewGroup, isPrimary: Boolean) {
        return focusHandler.refreshFocus(view, isPrimary)
    }
}
