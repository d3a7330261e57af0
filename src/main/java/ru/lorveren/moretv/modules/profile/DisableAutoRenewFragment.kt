/*
 * Runs a two-step flow for turning off subscription auto-renewal, drawn inside one frame whose
 * content is swapped between steps. Step 1 shows the days left and the tariff duration. Step 2
 * asks for a reason, plus free text for the fifth reason, and then calls the bone's
 * disableAutoRenewSubscription. The bone's disableAutoRenewState flow drives the progress, error
 * and success UI. The current step and orientation live on the bone, while the selected reason
 * stays in this fragment. When the orientation changes, the active step is inflated again and any
 * selection, typed text and visible error are carried over.
 */
package ru.lorveren.moretv.modules.profile

import android.content.res.Configuration
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.FragmentDisableAutorenewBinding
import com.elbenia.mobile.databinding.ViewDisableAutoRenewStep1Binding
import com.elbenia.mobile.databinding.ViewDisableAutoRenewStep2Binding

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import pro.horovodovodo4ka.bones.extensions.goBack

import ru.lorveren.moretv.common.analytics.appmetrica.events.DisableAutoRenew1stScreenButtonDisable
import ru.lorveren.moretv.common.analytics.appmetrica.events.DisableAutoRenew1stScreenClose
import ru.lorveren.moretv.common.analytics.appmetrica.events.DisableAutoRenew2ndScreenButtonDisable
import ru.lorveren.moretv.common.analytics.appmetrica.events.DisableAutoRenew2ndScreenButtonStay
import ru.lorveren.moretv.common.analytics.appmetrica.events.DisableAutoRenew2ndScreenClose
import ru.lorveren.moretv.common.extensions.hideKeyboard
import ru.lorveren.moretv.common.extensions.isLandscape
import ru.lorveren.moretv.common.extensions.pluralize
import ru.lorveren.moretv.common.extensions.getDurationText
import ru.lorveren.moretv.common.extensions.onTextChanged
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.common.extensions.showKeyboard
import ru.lorveren.moretv.core.extensions.getScreenHeight
import ru.lorveren.moretv.core.utils.isTablet
import ru.lorveren.moretv.ui.BaseFragment

class DisableAutoRenewFragment : BaseFragment<DisableAutoRenewBone>() {
	private var _binding: FragmentDisableAutorenewBinding? = null
	/**
	 * Throws if read before onCreateView or after onDestroyView. The lazy colors below also read
	 * it the first time they are used.
	 */
	private val binding get() = _binding!!
	private var bindingFirstStep: ViewDisableAutoRenewStep1Binding? = null
	private var bindingSecondStep: ViewDisableAutoRenewStep2Binding? = null
	/**
	 * Holds the id of the selected reason's radio button, or null until one is picked. It is kept
	 * when step 2 is inflated again, and the disable button needs it before it does anything.
	 */
	private var checkedRadioButtonId: Int? = null

	/**
	 * Each color is resolved once, from the context of the view that exists at first use, and then
	 * cached for the life of the fragment.
	 */
	private val colorWhite0: Int by lazy {
		ContextCompat.getColor(binding.root.context, R.color.white_0)
	}
	private val colorWhite2: Int by lazy {
		ContextCompat.getColor(binding.root.context, R.color.white_2)
	}
	private val colorGrey0: Int by lazy {
		ContextCompat.getColor(binding.root.context, R.color.grey_0)
	}
	private val colorGrey1: Int by lazy {
		ContextCompat.getColor(binding.root.context, R.color.grey_1)
	}

	companion object {}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		_binding = FragmentDisableAutorenewBinding.inflate(inflater, container, false)
		return binding.root
	}

	/**
	 * Subscribes to the disable state only while the view is at least STARTED, so collection
	 * pauses when the view stops and resumes when it starts again. It also watches the IME insets
	 * of the whole window.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// configuration
		bone.currentOrientation = resources.configuration.orientation

		// prevent clicks in main layout through root view
		binding.root.setOnClickListener { }

		// subscribe to state
		bone.disableAutoRenewState.onEach(::updateDisableAutoRenewState)
			.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
			.launchIn(viewLifecycleOwner.lifecycleScope)

		// monitor keyboard
		activity?.window?.decorView?.let { decorView ->
			ViewCompat.setOnApplyWindowInsetsListener(decorView) { _, insets ->
				val isImeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
				// The spacer is shown only while the keyboard is open, which gives the scroll view
				// room to lift the text field above it.
				bindingSecondStep?.frameSpace?.setVisibleOrGone(isImeVisible)
				scrollToBottom()
				// The insets are returned unchanged, so other handling still receives them.
				insets
			}
		}
	}

	override fun onStart() {
		super.onStart()
		// show first step
		if (bone.currentViewState == DisableAutoRenewViewState.UNDEFINED) {
			// Step 1 is shown only from the UNDEFINED state, so a later onStart does not throw a
			// user on step 2 back to step 1.
			showFirstStep()
		}
	}

	override fun onStop() {
		bindingSecondStep?.etTellMore?.context?.hideKeyboard()
		super.onStop()
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// The listener lambda reaches into this fragment's bindings, so it is cleared together
		// with them.
		activity?.window?.decorView?.let { ViewCompat.setOnApplyWindowInsetsListener(it, null) }
		// Dropping the bindings releases the view hierarchy that was destroyed.
		bindingFirstStep = null
		bindingSecondStep = null
		_binding = null
	}

	/**
	 * The views are not recreated here, so the active step is inflated again to pick up the layout
	 * resources for the new orientation. Step 2 receives the selected reason, the typed text, and
	 * the error text only if that error was visible.
	 */
	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)

		// determine orientation
		if (newConfig.orientation != bone.currentOrientation) {
			bone.currentOrientation = newConfig.orientation
			when (bone.currentViewState) {
				DisableAutoRenewViewState.STEP_1ST -> {
					showFirstStep()
				}

				DisableAutoRenewViewState.STEP_2ND -> {
					showSecondStep(
						checkedRadioButtonId,
						bindingSecondStep?.etTellMore?.text?.toString(),
						bindingSecondStep?.tvError?.takeIf { it.visibility == View.VISIBLE }?.text?.toString()
					)
				}

				else -> Unit
			}
		}

	}

	// <editor-fold desc="Step 1">
	private fun showFirstStep() {
		// set state
		bone.currentViewState = DisableAutoRenewViewState.STEP_1ST

		// Clearing the frame before inflating with attach set to true keeps exactly one step view
		// in it.
		binding.frameDisableAutoRenew.removeAllViews()
		bindingFirstStep =
			ViewDisableAutoRenewStep1Binding.inflate(layoutInflater, binding.frameDisableAutoRenew, true)

		// fill description
		val daysLeft = bone.getDaysLeft()
		// daysLeft both picks the plural form and fills its format argument, and the description
		// then gets "$daysLeft $daysText", for example "5 " followed by the form chosen for 5.
		val daysText =
			resources.getQuantityString(R.plurals.first_disable_autorenew_subscr_days, daysLeft, daysLeft)
		val dateLocalTxt = bone.getTariffDuration()?.getDurationText(binding.root.context)
		val description =
			getString(R.string.first_disable_autorenew_subscr_text, "$daysLeft $daysText", dateLocalTxt)
		bindingFirstStep?.tvDisableAutoRenewDescription?.text = description

		// handle buttons click
		bindingFirstStep?.rootView?.setOnClickListener {
			// A tap on the root outside the card closes the flow the same way the close icon does.
			bone.analyticService.post(DisableAutoRenew1stScreenClose())
			bone.goBack()
		}
		// prevent click on card
		bindingFirstStep?.cardView?.setOnClickListener { }
		bindingFirstStep?.ivClose?.setOnClickListener {
			bone.analyticService.post(DisableAutoRenew1stScreenClose())
			bone.goBack()
		}
		bindingFirstStep?.buttonDisableAutoRenew?.setOnClickListener {
			bone.analyticService.post(DisableAutoRenew1stScreenButtonDisable())
			// Called with the default arguments, so step 2 opens with no reason, no text and no
			// error.
			showSecondStep() // show second step
		}
	}
	// </editor-fold>

	// <editor-fold desc="Step 2">
	private fun showSecondStep(
		checkedId: Int? = null,
		textMessage: String? = null,
		textError: String? = null
	) {
		// set state
		bone.currentViewState = DisableAutoRenewViewState.STEP_2ND

		// The same frame swap as in step 1, so step 1's view is dropped here.
		binding.frameDisableAutoRenew.removeAllViews()
		bindingSecondStep =
			ViewDisableAutoRenewStep2Binding.inflate(layoutInflater, binding.frameDisableAutoRenew, true)

		// handle checked radio button (on layout re-creation case)
		checkedId?.let {
			// init = true bypasses the "same id" guard. After a re-inflation checkedId equals
			// checkedRadioButtonId, and without init the new views would stay unselected.
			onRadioButtonCheckedChanged(it, init = true)
		}

		// restore message and error text
		if (textMessage.isNullOrEmpty().not()) {
			// The text is restored before the text-change listener below is attached.
			bindingSecondStep?.etTellMore?.setText(textMessage)
		}
		// A restored error hides viewFormSpace, which matches how the Error state shows tvError in
		// place of that spacer.
		if (textError.isNullOrEmpty().not()) {
			bindingSecondStep?.tvError?.text = textError
			bindingSecondStep?.tvError?.setVisibleOrGone(true)
			bindingSecondStep?.viewFormSpace?.setVisibleOrGone(false)
		}

		// handle button click
		bindingSecondStep?.rootView?.setOnClickListener {
			bone.analyticService.post(DisableAutoRenew2ndScreenClose())
			bone.goBack()
		}
		// prevent click on card
		bindingSecondStep?.cardView?.setOnClickListener { }
		bindingSecondStep?.ivClose?.setOnClickListener {
			bone.analyticService.post(DisableAutoRenew2ndScreenClose())
			bone.goBack()
		}
		bindingSecondStep?.buttonDisable?.setOnClickListener {
			bindingSecondStep?.etTellMore?.context?.hideKeyboard()

			// Nothing happens until a reason has been chosen.
			checkedRadioButtonId?.let { checkedRadioId ->
				val reason = getReason(checkedRadioId)
				val inputText = bindingSecondStep?.etTellMore?.text?.toString()?.trim()
				// This passes for any reason other than 5, or for reason 5 when the trimmed text
				// is 3 to 200 characters long. For example, reason 5 with "ok" fails and shows the
				// field error, while reason 3 passes whatever the field holds.
				if ((showEditText(checkedRadioId) && validateEditText(inputText)).or(
						showEditText(
							checkedRadioId
						).not()
					)
				) {
					// getReason returns null for an unknown id, and in that case neither the event
					// nor the request is sent.
					reason?.let {
						bone.analyticService.post(
							DisableAutoRenew2ndScreenButtonDisable(
								it,
								inputText
							)
						)
						// The outcome comes back through disableAutoRenewState into
						// updateDisableAutoRenewState.
						bone.disableAutoRenewSubscription()
					}
				}
			}
		}
		bindingSecondStep?.buttonStay?.setOnClickListener {
			bone.analyticService.post(DisableAutoRenew2ndScreenButtonStay())
			bone.goBack()
		}
		// reasons
		bindingSecondStep?.layoutReason1?.setOnClickListener {
			// Reasons 1 to 4 enable the button at once. Reason 5 instead goes through
			// preValidateEditText, so the button is enabled only when the field is non-empty.
			onRadioButtonCheckedChanged(R.id.radioButtonReason1, init = false)
			enableDisableButton(true)
		}
		bindingSecondStep?.layoutReason2?.setOnClickListener {
			onRadioButtonCheckedChanged(R.id.radioButtonReason2, init = false)
			enableDisableButton(true)
		}
		bindingSecondStep?.layoutReason3?.setOnClickListener {
			onRadioButtonCheckedChanged(R.id.radioButtonReason3, init = false)
			enableDisableButton(true)
		}
		bindingSecondStep?.layoutReason4?.setOnClickListener {
			onRadioButtonCheckedChanged(R.id.radioButtonReason4, init = false)
			enableDisableButton(true)
		}
		bindingSecondStep?.layoutReason5?.setOnClickListener {
			val inputText = bindingSecondStep?.etTellMore?.text?.toString()
			onRadioButtonCheckedChanged(R.id.radioButtonReason5, init = false)
			preValidateEditText(inputText)
		}
		// handle top gradient depending on scroll progress
		bindingSecondStep?.scrollView?.setOnScrollChangeListener { _, _, scrollY, _, _ ->
			val scrollMaxThreshold =
				resources.getDimensionPixelSize(com.elbenia.videomore.R.dimen.transparent_frame_height).toFloat()
			// The gradient fades in over the first threshold pixels of scroll. With a threshold of
			// 48px, scrollY 24 gives alpha 0.5, and scrollY 100 is capped at 1.
			val alpha = scrollY.toFloat()
				.div(scrollMaxThreshold).coerceAtMost(1F)
			bindingSecondStep?.frameTopGradient?.alpha = alpha
		}
		// EditText on click
		bindingSecondStep?.etTellMore?.let { editText ->
			editText.setOnEditorActionListener { v, actionId, _ ->
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					v.context.hideKeyboard()
					// Returning true consumes the Done action after hiding the keyboard, while
					// other actions fall through.
					true
				} else false
			}
			editText.onTextChanged { text ->
				preValidateEditText(text)
				// Each edit can resize the form, so the view scrolls back to the bottom after
				// every change.
				scrollToBottom()
			}
			editText.setOnFocusChangeListener { view, hasFocus ->
				if (hasFocus) {
					view.context.showKeyboard()
				}
			}
			// The filter caps input at 200 characters, so in practice the length check in
			// validateEditText fails only for fewer than 3 trimmed characters.
			editText.filters = arrayOf(InputFilter.LengthFilter(200))
		}
		bindingSecondStep?.tbTellMore?.let { textInput ->
			textInput.setOnFocusChangeListener { _, hasFocus ->
				if (hasFocus) {
					// Focus that lands on the text layout is handed on to the EditText inside it.
					bindingSecondStep?.etTellMore?.requestFocus()
				}
			}
			textInput.changeEndIconAlpha(1F)
		}
		bindingSecondStep?.frameSpace?.let { frameSpace ->
			requireActivity().let { activity ->
				val divideFactor = if (activity.isTablet() && activity.isLandscape()) { // tablet screen (landscape)
					// The divisor sets the spacer height as a share of screen height: 3.3 on a
					// tablet in landscape, 3.7 on a tablet in portrait, and 2.5 otherwise.
					3.3
				} else if (activity.isTablet()) { // tablet screen (portrait)
					3.7
				} else {
					2.5
				}
				val percentage: Int =
					(activity.getScreenHeight() / divideFactor).toInt()
				// For example, a 2000px phone screen gives 2000 / 2.5 = 800px, and a 1600px tablet
				// in landscape gives 484px, because toInt truncates 484.8.
				frameSpace.layoutParams.height = percentage
			}
		}
	}
	// </editor-fold>

	private fun updateDisableAutoRenewState(state: DisableAutoRenewState) {
		// Pending changes nothing. Progress locks all three buttons until Success or Error
		// arrives, Success closes the flow, and Error shows a message and unlocks the buttons.
		when (state) {
			is DisableAutoRenewState.Pending -> Unit
			is DisableAutoRenewState.Progress -> {
				// release error view
				bindingSecondStep?.tvError?.setVisibleOrGone(false)
				bindingSecondStep?.viewFormSpace?.setVisibleOrGone(true)

				// enable button in loading mode
				bindingSecondStep?.buttonDisable?.let { button ->
					button.setVisibleOrGone(true)
					button.setPending(true)
				}

				// disable other buttons
				bindingSecondStep?.ivClose?.isEnabled = false
				bindingSecondStep?.buttonStay?.isEnabled = false
				bindingSecondStep?.buttonDisable?.isEnabled = false
			}

			is DisableAutoRenewState.Success -> {
				// close step2, return to profile flow
				bone.goBack()
			}

			is DisableAutoRenewState.Error -> {
				// hide form space
				bindingSecondStep?.viewFormSpace?.setVisibleOrGone(false)
				// display error message
				bindingSecondStep?.tvError?.let { error ->
					val messageId = when (state.errorCode) {
						// Error codes map to messages as follows: 0 and 401 each get their own
						// text, 400 and 500 through 504 share one, 404 has its own, and anything
						// else, such as 505, gets the generic message.
						0 -> R.string.disable_autorenew_error1
						400, in 500..504 -> R.string.subscription_change_error_description
						401 -> R.string.disable_autorenew_error401
						404 -> R.string.subscription_change_error_message
						else -> R.string.disable_autorenew_error
					}
					error.text = getString(messageId)
					error.setVisibleOrGone(true)
				}
				// enable button and set button to default state
				bindingSecondStep?.buttonDisable?.let { button ->
					button.setVisibleOrGone(true)
					button.setPending(false)
					// The button label is set explicitly after leaving pending mode.
					button.text = getString(R.string.disable_autorenew_disable)
				}

				// enable other buttons
				bindingSecondStep?.ivClose?.isEnabled = true
				bindingSecondStep?.buttonStay?.isEnabled = true
				bindingSecondStep?.buttonDisable?.isEnabled = true
			}
		}
	}

	private fun onRadioButtonCheckedChanged(radioButtonId: Int, init: Boolean) {
		// The body runs when nothing is selected yet, when a different reason is picked, or when
		// init forces it, so tapping the reason that is already selected does nothing.
		if (checkedRadioButtonId == null || radioButtonId != checkedRadioButtonId || init) {
			// release some stuff from previous checked
			checkedRadioButtonId?.let { checkedReason ->
				getTextViewReason(checkedReason)?.setTextColor(colorWhite0)
				bindingSecondStep?.radioGroupReasons?.findViewById<RadioButton>(checkedReason)?.isChecked =
					false
			}

			// update state
			checkedRadioButtonId = radioButtonId

			// highlight reason title
			getTextViewReason(radioButtonId)?.setTextColor(colorGrey1)
			// check radio button
			bindingSecondStep?.radioGroupReasons?.findViewById<RadioButton>(radioButtonId)?.isChecked =
				true
			// reset description
			bindingSecondStep?.layoutReason1Description?.setVisibleOrGone(radioButtonId == R.id.radioButtonReason1)
			// Only reasons 1 and 2 have description blocks, and each is shown only while its own
			// reason is selected.
			bindingSecondStep?.layoutReason2Description?.setVisibleOrGone(radioButtonId == R.id.radioButtonReason2)
			// edit text
			bindingSecondStep?.tbTellMore?.setVisibleOrGone(showEditText(radioButtonId))
			// reset form space
			bindingSecondStep?.viewFormSpace?.setVisibleOrGone(true)
			// handle button state
			bindingSecondStep?.buttonDisable?.setVisibleOrGone(true)
			// show button stay
			bindingSecondStep?.buttonStay?.setVisibleOrGone(true)
			// release error view
			bindingSecondStep?.tvError?.setVisibleOrGone(false)
			// handle automatic scroll
			if (requireContext().isTablet() && requireContext().isLandscape()) scrollToBottom()
		}
	}

	/**
	 * Returns null for an id that is not one of the five reasons, and in that case the color
	 * change is skipped.
	 */
	private fun getTextViewReason(radioButtonId: Int): TextView? =
		when (radioButtonId) {
			R.id.radioButtonReason1 -> bindingSecondStep?.tvReason1Title
			R.id.radioButtonReason2 -> bindingSecondStep?.tvReason2Title
			R.id.radioButtonReason3 -> bindingSecondStep?.tvReason3Title
			R.id.radioButtonReason4 -> bindingSecondStep?.tvReason4Title
			R.id.radioButtonReason5 -> bindingSecondStep?.tvReason5Title
			else -> null
		}

	/**
	 * Turns the selected id into the string sent with the analytics event. It returns null for a
	 * null id or an unknown id.
	 */
	private fun getReason(checkedRadioButtonId: Int?): String? =
		checkedRadioButtonId?.let { checkedId ->
			when (checkedId) {
				R.id.radioButtonReason1 ->
					R.string.disable_autorenew_reason1

				R.id.radioButtonReason2 ->
					R.string.disable_autorenew_reason3

				R.id.radioButtonReason3 ->
					R.string.disable_autorenew_reason5

				R.id.radioButtonReason4 ->
					R.string.disable_autorenew_reason6

				R.id.radioButtonReason5 ->
					R.string.disable_autorenew_reason7

				else -> null
			}
		}?.let {
			getString(it)
		}

	/**
	 * Only the fifth reason shows the free-text field and requires it to pass validation.
	 */
	private fun showEditText(radioButtonId: Int) = radioButtonId == R.id.radioButtonReason5

	// just run validation and update button state
	private fun preValidateEditText(text: String?) {
		// handle error text input state
		if (text.isNullOrEmpty()) {
			// disable button, hide error icon and message, but not set error state to input text
			enableDisableButton(false)
			// Empty text disables the button and non-empty text enables it, with no length check
			// and no field error in either case. Any earlier error is cleared either way.
			setErrorIconFromEditText(false)
			releaseError()
		} else {
			// release some things before update
			releaseError()
			// enable button, not show error icon, but not set error state to input text
			enableDisableButton(true)
			setErrorIconFromEditText(false)
		}
	}

	/**
	 * Returns true only for non-empty text of 3 to 200 characters. Empty text just disables the
	 * button, while "ab" also shows the field error and disables the button.
	 */
	private fun validateEditText(text: String?): Boolean {
		// handle error text input state
		if (text.isNullOrEmpty()) {
			// disable button, hide error icon and message
			enableDisableButton(false)
			setErrorIconFromEditText(false)
			releaseError()
		} else {
			// display error if length is out of bound
			if (text.length in 3..200) {
				// release some things before update
				releaseError()
				// release error icon and message
				setErrorIconFromEditText(false)
				// enable button
				enableDisableButton(true)
				// validation passed
				return true
			} else {
				// The message takes the minimum 3, the plural word chosen for 3 and the maximum
				// 200.
				val errorMessage =
					getString(
						R.string.edit_phone_text_input_error,
						3,
						3.pluralize("символ", "символа", "символов"),
						200
					)
				// display error icon and message
				setErrorIconFromEditText(true, errorMessage)
				// disable button
				enableDisableButton(false)
			}
		}
		// Reached for empty text and for out-of-range text, and in both cases the button stays
		// disabled.
		return false
	}

	private fun enableDisableButton(isEnable: Boolean) {
		bindingSecondStep?.buttonDisable?.let { button ->
			button.buttonEnabled(isEnable)
			// The text color follows the enabled state, so the look matches what buttonEnabled was
			// given.
			button.setTextColor(if (isEnable) colorWhite2 else colorGrey0)
		}
	}

	/**
	 * Hides and clears tvError and shows viewFormSpace again, because the error view and that
	 * spacer are shown in turn with each other.
	 */
	private fun releaseError() {
		bindingSecondStep?.tvError?.let {
			it.text = null
			it.setVisibleOrGone(false)
		}
		// reset form space, because error view is wrapped
		bindingSecondStep?.viewFormSpace?.setVisibleOrGone(true)
	}

	private fun setErrorIconFromEditText(
		isValidationFailed: Boolean,
		errorMessage: String? = null
	) {
		// A failed check shows the error icon and message on the text layout, while a passing
		// check removes both.
		bindingSecondStep?.tbTellMore?.let {
			if (isValidationFailed) {
				it.setIsResponsiveIconColor(true)
				it.setEndIcon(R.drawable.ic_error)
				it.error = errorMessage
			} else {
				it.error = null
				it.removeEndIcon()
			}
		}
	}

	private fun scrollToBottom() {
		bindingSecondStep?.scrollView?.let {
			// post defers the scroll until pending layout passes have run, so the height of the
			// first child reflects the latest changes. If there is no child, the target is 0.
			it.post {
				bindingSecondStep?.scrollView?.smoothScrollTo(
					0,
					bindingSecondStep?.scrollView?.getChildAt(0)?.height ?: 0
				)
			}
		}
	}
}
