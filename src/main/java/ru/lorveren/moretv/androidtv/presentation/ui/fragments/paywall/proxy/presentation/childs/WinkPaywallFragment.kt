/*
 * Shows one paywall step on a TV screen. It colors chosen phrases in two fixed texts and fills the
 * trial text, button label, QR image and QR caption from screen info sent by a view model it
 * shares with the parent ProxyPaywallFragment. Pressing the continue button tells that shared view
 * model to move to the next step. The binding exists only from onCreateView to onDestroyView, so
 * all view work must stay inside that window.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation.childs

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import ru.lorveren.moretv.R
import ru.lorveren.moretv.androidtv.doOnNextGlobalLayout
import ru.lorveren.moretv.navigationtv.FocusHandler
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.domain.models.WinkPaywallScreenInfo
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation.ProxyPaywallFragment
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation.ProxyPaywallViewModel
import ru.lorveren.moretv.core.utils.collectWithLifecycleStarted
import ru.lorveren.moretv.databinding.FragmentWinkPaywallBinding

class WinkPaywallFragment : Fragment(), KoinComponent, FocusHandler {
	companion object {
		val TAG = WinkPaywallFragment::class.java.simpleName
	}

	/**
	 * Set in onCreateView and cleared in onDestroyView; reading binding outside that window throws
	 * a NullPointerException.
	 */
	private var _binding: FragmentWinkPaywallBinding? = null
	private val binding: FragmentWinkPaywallBinding
		get() = _binding!!

	private var lastFocusedView: View? = null

	private val focusHandler: FocusHandler = FocusHandler.Default()

	// The view model is shared with the parent paywall fragment through its store owner
	private val viewModel: ProxyPaywallViewModel by viewModel(
		ownerProducer = { (requireParentFragment() as ProxyPaywallFragment).bone }
	)

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binding = FragmentWinkPaywallBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		prepareHighlightedText()
		with(binding.btnContinueWithMore) {
			setOnClickListener {
				viewModel.moveToNextStep()
			}
			setOnFocusChangeListener { v, hasFocus ->
				if (hasFocus) {
					lastFocusedView = v
				}
			}
			// Focus is asked for only after the next layout pass, and only if the button is
			// visible at that moment.
			doOnNextGlobalLayout {
				if (binding.btnContinueWithMore.isVisible) {
					requestFocus()
				}
			}
		}
		// Uses the view lifecycle and its scope, not the fragment's, so updates stop with the view
		// before the binding is cleared.
		viewModel.winkScreenInfo.collectWithLifecycleStarted(
			viewLifecycleOwner.lifecycle,
			viewLifecycleOwner.lifecycleScope,
			::updateScreenInfo,
		)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Releases the view hierarchy, because the fragment can outlive its views.
		_binding = null
	}

	private fun updateScreenInfo(screenInfo: WinkPaywallScreenInfo) {
		with(binding) {
			tvWinkPaywallText3.text = screenInfo.trialText
			btnContinueWithMore.setText(screenInfo.moreButton)
			ivWinkQR.setImageBitmap(screenInfo.qrBitmap)
			tvQRInfo.text = screenInfo.qrInfo
		}
	}

	private fun prepareHighlightedText() {
		// Resolves the color value once so both texts use it.
		val colorId = ContextCompat.getColor(requireContext(), R.color.red_3)
		getString(R.string.wink_paywall_text_1).also { pt1txt ->
			val pt1txthl = getString(R.string.wink_paywall_text_1_highlight)
			// For example, with text "Watch Wink now" and highlight "Wink", the index is 6 and the
			// span covers 6 to 10.
			val hlIdx = pt1txt.indexOf(pt1txthl)
			val wst = SpannableStringBuilder(pt1txt)
			// The span is set only when the phrase starts after index 0; a missing phrase gives -1
			// and is skipped.
			if (hlIdx > 0) {
				wst.setSpan(
					ForegroundColorSpan(colorId),
					hlIdx,
					hlIdx + pt1txthl.length,
					Spanned.SPAN_INCLUSIVE_INCLUSIVE
				)
			}
			binding.tvWinkPaywallText1.text = wst
		}
		getString(R.string.wink_paywall_text_2).also { pt2txt ->
			val pt2txtwink = getString(R.string.wink_paywall_text_2_wink)
			val pt2txtmore = getString(R.string.wink_paywall_text_2_more)
			// Each phrase is looked up on its own, so one can be colored even when the other is
			// not found.
			val hlIdxWink = pt2txt.indexOf(pt2txtwink)
			val hlIdxMore = pt2txt.indexOf(pt2txtmore)
			val wst = SpannableStringBuilder(pt2txt)
			if (hlIdxWink > 0) {
				wst.setSpan(
					ForegroundColorSpan(colorId),
					hlIdxWink,
					hlIdxWink + pt2txtwink.length,
					Spanned.SPAN_INCLUSIVE_INCLUSIVE
				)
			}
			if (hlIdxMore > 0) {
				wst.setSpan(
					ForegroundColorSpan(colorId),
					hlIdxMore,
					hlIdxMore + pt2txtmore.length,
					Spanned.SPAN_INCLUSIVE_INCLUSIVE
				)
			}
			binding.tvWinkPaywallText2.text = wst
		}
	}

	override fun refreshFocus(view: ViewGroup, isPrimary: Boolean) {
		// Focus refresh is passed to the default handler unchanged.
		focusHandler.refreshFocus(view, isPrimary)
	}
}
