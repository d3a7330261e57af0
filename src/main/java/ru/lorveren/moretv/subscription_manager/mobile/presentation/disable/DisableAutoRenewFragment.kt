/*
 * Runs a two-step dialog for turning off subscription auto-renewal: the first step explains the
 * days left and the tariff duration, and the second asks for a reason and, for the fifth reason, a
 * free-text comment. Which step is showing is kept in the view model's currentViewState, so
 * onStart and onConfigurationChanged can rebuild the right step layout, and an orientation change
 * carries over the chosen reason, typed text and shown error. The disable button calls
 * disableAutoRenewSubscription, and the view model's state flow drives
 * updateDisableAutoRenewState, which switches the second step between pending, error and success.
 * Each step also posts its own analytics events for close, disable and stay.
 */
package ru.lorveren.moretv.subscription_manager.mobile.presentation.disable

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

import java.net.HttpURLConnection

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf

import pro.horovodovodo4ka.bones.extensions.goBack

import ru.lorveren.moretv.common.analytics.appmetrica.events.DisableAutoRenew1stScreenButtonDisable
import ru.lorveren.moretv.common.analytics.appmetrica.events.DisableAutoRenew1stScreenClose
import ru.lorveren.moretv.common.analytics.appmetrica.events.DisableAutoRenew2ndScreenButtonDisable
import ru.lorveren.moretv.common.analytics.appmetrica.events.DisableAutoRenew2ndScreenButtonStay
import ru.lorveren.moretv.common.analytics.appmetrica.events.DisableAutoRenew2ndScreenClose
import ru.lorveren.moretv.common.extensions.hideKeyboard
import ru.lorveren.moretv.common.extensions.isLandscape
import ru.lorveren.moretv.common.extensions.onTextChanged
import ru.lorveren.moretv.common.extensions.pluralize
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.common.extensions.showKeyboard
import ru.lorveren.moretv.core.utils.isTablet
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.core_ui_mobile.extensions.screenHeight
import ru.lorveren.moretv.subscription_manager.mobile.R
import ru.lorveren.moretv.subscription_manager.mobile.databinding.FragmentDisableAutorenewBinding
import ru.lorveren.moretv.subscription_manager.mobile.databinding.ViewDisableAutoRenewStep1Binding
import ru.lorveren.moretv.subscription_manager.mobile.databinding.ViewDisableAutoRenewStep2Binding
import ru.lorveren.moretv.subscription_manager.mobile.extensions.getDurationText

class DisableAutoRenewFragment : BaseFragment<DisableAutoRenewBone>(), KoinComponent {

    companion object {
        /**
         * Trimmed comment text must have between SYMBOLS_MIN and SYMBOLS_MAX characters;
         * SYMBOLS_MAX also caps typing through the edit text's LengthFilter.
         */
        private const val SYMBOLS_MIN = 3
        private const val SYMBOLS_MAX = 200
    }

    private var _binding: FragmentDisableAutorenewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; a read outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * The step bindings are swapped each time a step is shown, and both are nulled in
     * onDestroyView, so every use goes through safe calls.
     */
    private var bindingFirstStep: ViewDisableAutoRenewStep1Binding? = null
    private var bindingSecondStep: ViewDisableAutoRenewStep2Binding? = null

    /**
     * The view model is scoped to the bone and also receives it as a parameter, so it outlives the
     * fragment's view and keeps the current step and orientation across view rebuilds.
     */
    private val viewModel: DisableAutoRenewViewModel by viewModel(
        ownerProducer = { bone },
        parameters = { parametersOf(bone) }
    )

    /**
     * Lazy colors read the context through binding, so the first access must come after
     * onCreateView. colorWhite0 marks an unselected reason title.
     */
    private val colorWhite0 by lazy {
        ContextCompat.getColor(binding.root.context, R.color.white_0)
    }
    /**
     * Holds grey_4, used as the disable button's text color while the button is enabled.
     */
    private val colorWhite2 by lazy {
        ContextCompat.getColor(binding.root.context, R.color.grey_4)
    }
    private val colorGrey0 by lazy {
        ContextCompat.getColor(binding.root.context, R.color.grey_0)
    }
    private val colorGrey1 by lazy {
        ContextCompat.getColor(binding.root.context, R.color.grey_1)
    }

    /**
     * Resource id of the selected reason radio button, or null before any choice; it survives step
     * rebuilds so a restored second step can re-select it.
     */
    private var checkedRadioButtonId: Int? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentDisableAutorenewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Stores the starting orientation so onConfigurationChanged rebuilds a step only when the
        // orientation actually changes.
        viewModel.currentOrientation = resources.configuration.orientation

        // An empty click listener makes the root clickable, so taps on it are consumed here.
        binding.root.setOnClickListener { }

        // Collects view-model states only while the view lifecycle is at least STARTED, so no
        // updates reach a stopped view.
        viewModel.disableAutoRenewState.onEach(::updateDisableAutoRenewState)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).launchIn(viewLifecycleOwner.lifecycleScope)

        // The listener goes on the activity's decor view, which outlives this fragment's view;
        // onDestroyView removes it again.
        activity?.window?.decorView?.let { decorView ->
            ViewCompat.setOnApplyWindowInsetsListener(
                decorView
            ) { _, windowInsets ->
                val insetsType = WindowInsetsCompat.Type.ime()
                // While the IME is visible, frameSpace is shown as extra room under the form and
                // the form is scrolled down. The insets are returned unchanged so other handlers
                // still receive them.
                val keyboardVisible = windowInsets.isVisible(insetsType)
                bindingSecondStep?.frameSpace?.setVisibleOrGone(keyboardVisible)
                scrollToBottom()
                windowInsets
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Only a fresh flow (UNDEFINED) starts at step one; any step already recorded in the view
        // model is left as it is.
        if (viewModel.currentViewState == DisableAutoRenewViewState.UNDEFINED) {
            showFirstStep()
        }
    }

    override fun onStop() {
        // Closes the keyboard opened for the comment field before the fragment stops.
        bindingSecondStep?.etTellMore?.context?.hideKeyboard()
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the decor-view listener keeps it from calling into a fragment whose bindings
        // are now null.
        activity?.window?.decorView?.let { ViewCompat.setOnApplyWindowInsetsListener(it, null) }
        bindingFirstStep = null
        bindingSecondStep = null
        _binding = null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds the current step so it inflates again for the new orientation; configuration
        // changes that keep the orientation do nothing here.
        if (newConfig.orientation != viewModel.currentOrientation) {
            viewModel.currentOrientation = newConfig.orientation
            when (viewModel.currentViewState) {
                DisableAutoRenewViewState.STEP_1ST -> {
                    showFirstStep()
                }

                DisableAutoRenewViewState.STEP_2ND -> {
                    val checkedId = checkedRadioButtonId
                    val textMessage = bindingSecondStep?.etTellMore?.text?.toString()
                    // Error text is carried over only while tvError is visible, so a hidden error
                    // does not come back in the rebuilt layout.
                    val textError = bindingSecondStep?.tvError
                        ?.takeIf { it.visibility == View.VISIBLE }?.text?.toString()
                    showSecondStep(checkedId, textMessage, textError)
                }

                else -> {}
            }
        }
    }

    /**
     * Moves the selection to radioButtonId. Tapping the reason that is already selected does
     * nothing unless init is true, which a rebuilt second step uses to re-apply a saved choice to
     * fresh views.
     */
    private fun onRadioButtonCheckedChanged(radioButtonId: Int, init: Boolean) {
        if (checkedRadioButtonId == null || radioButtonId != checkedRadioButtonId || init) {
            // The previous choice has its title color reset and its radio button unchecked by
            // hand, because each reason is selected through its surrounding layout's click
            // listener.
            checkedRadioButtonId?.let { id ->
                getTextViewReason(id)?.setTextColor(colorWhite0)
                bindingSecondStep?.radioGroupReasons?.findViewById<RadioButton>(id)?.isChecked =
                    false
            }
            checkedRadioButtonId = radioButtonId
            checkedRadioButtonId?.let { id ->
                getTextViewReason(id)?.setTextColor(colorGrey1)
                bindingSecondStep?.radioGroupReasons?.findViewById<RadioButton>(id)?.isChecked =
                    true
                // Only reasons 1 and 2 have description blocks, and only reason 5 shows the
                // comment field, via showEditText.
                bindingSecondStep?.layoutReason1Description?.setVisibleOrGone(checkedRadioButtonId == R.id.rbReason1)
                bindingSecondStep?.layoutReason2Description?.setVisibleOrGone(checkedRadioButtonId == R.id.rbReason2)
                bindingSecondStep?.tbTellMore?.setVisibleOrGone(showEditText(id))

                bindingSecondStep?.viewFormSpace?.setVisibleOrGone(true)
                bindingSecondStep?.buttonDisable?.setVisibleOrGone(true)
                bindingSecondStep?.buttonStay?.setVisibleOrGone(true)
                // A new choice clears any earlier error and brings back the form spacer and both
                // buttons.
                bindingSecondStep?.tvError?.setVisibleOrGone(false)

                val context = requireContext()
                // On a landscape tablet the newly opened content may lie below the visible area,
                // so the form scrolls to its end.
                if (context.isTablet()) {
                    if (requireContext().isLandscape()) {
                        scrollToBottom()
                    }
                }
            }
        }
    }

    private fun showFirstStep() {
        viewModel.currentViewState = DisableAutoRenewViewState.STEP_1ST
        // Clears the step container and inflates the first step attached to the root, replacing
        // whatever step was there.
        binding.frameDisableAutoRenew.removeAllViews()
        bindingFirstStep = ViewDisableAutoRenewStep1Binding.inflate(
            layoutInflater, binding.root, true
        )
        with(bindingFirstStep) {
            val daysLeft = viewModel.daysLeft
            // The plural form follows daysLeft; for example 5 picks the plural entry for 5, and
            // the description receives "5 " followed by that word.
            val daysText = resources.getQuantityString(R.plurals.days, daysLeft, daysLeft)

            val tariffDuration = viewModel.tariffDuration
            val durationText = tariffDuration?.getDurationText(binding.root.context)
            this?.tvDisableAutoRenewDescription?.text = getString(
                R.string.disable_auto_renew_step_1_description_format, "$daysLeft $daysText", durationText
            )

            // Tapping outside the card or on the close icon both post the first-screen close event
            // and leave the flow.
            this?.rootView?.setOnClickListener {
                viewModel.analyticService.post(DisableAutoRenew1stScreenClose())
                bone.goBack()
            }
            // The empty listener consumes taps on the card so they do not reach rootView's close
            // handler.
            this?.cardView?.setOnClickListener {}
            this?.ivClose?.setOnClickListener {
                viewModel.analyticService.post(DisableAutoRenew1stScreenClose())
                bone.goBack()
            }
            this?.buttonDisableAutoRenew?.setOnClickListener {
                viewModel.analyticService.post(DisableAutoRenew1stScreenButtonDisable())
                showSecondStep()
            }
        }
    }

    /**
     * All arguments default to null for a fresh second step; onConfigurationChanged passes the
     * saved reason, comment text and error text to restore them.
     */
    private fun showSecondStep(
        checkedId: Int? = null,
        textMessage: String? = null,
        textError: String? = null
    ) {
        viewModel.currentViewState = DisableAutoRenewViewState.STEP_2ND
        binding.frameDisableAutoRenew.removeAllViews()
        bindingSecondStep = ViewDisableAutoRenewStep2Binding.inflate(
            layoutInflater, binding.root, true
        )
        with(bindingSecondStep) {
            // Restoring the reason first means later steps act on the rebuilt views with the saved
            // choice already applied.
            if (checkedId != null) {
                onRadioButtonCheckedChanged(checkedId, true)
            }

            if (!textMessage.isNullOrEmpty()) {
                bindingSecondStep?.etTellMore?.setText(textMessage)
            }

            // A restored error hides viewFormSpace, matching how the Error state lays out the
            // form.
            if (!textError.isNullOrEmpty()) {
                bindingSecondStep?.tvError?.setText(textError)
                bindingSecondStep?.tvError?.setVisibleOrGone(true)
                bindingSecondStep?.viewFormSpace?.setVisibleOrGone(false)
            }

            this?.rootView?.setOnClickListener {
                viewModel.analyticService.post(DisableAutoRenew2ndScreenClose())
                bone.goBack()
            }
            this?.cardView?.setOnClickListener {}
            this?.ivClose?.setOnClickListener {
                viewModel.analyticService.post(DisableAutoRenew2ndScreenClose())
                bone.goBack()
            }
            // Submits only when a reason is selected and, for reason 5, the trimmed comment passes
            // validateEditText. The analytics event gets the reason text and the field's trimmed
            // text before the view model starts the request.
            this?.buttonDisable?.setOnClickListener {
                bindingSecondStep?.etTellMore?.context?.hideKeyboard()
                val checkedRadio = checkedRadioButtonId
                if (checkedRadio != null) {
                    val reason = getReason(checkedRadio)
                    val textValue = bindingSecondStep?.etTellMore?.text?.toString()?.trim()
                    if (!showEditText(checkedRadio) || validateEditText(textValue)) {
                        if (reason != null) {
                            viewModel.analyticService.post(
                                DisableAutoRenew2ndScreenButtonDisable(
                                    reason,
                                    textValue
                                )
                            )
                            viewModel.disableAutoRenewSubscription()
                        }
                    }
                }
            }
            this?.buttonStay?.setOnClickListener {
                viewModel.analyticService.post(DisableAutoRenew2ndScreenButtonStay())
                bone.goBack()
            }

            // Reasons 1 to 4 need no comment, so picking one enables the disable button right
            // away.
            this?.layoutReason1?.setOnClickListener {
                onRadioButtonCheckedChanged(R.id.rbReason1, false)
                enableDisableButton(true)
            }
            this?.layoutReason2?.setOnClickListener {
                onRadioButtonCheckedChanged(R.id.rbReason2, false)
                enableDisableButton(true)
            }
            this?.layoutReason3?.setOnClickListener {
                onRadioButtonCheckedChanged(R.id.rbReason3, false)
                enableDisableButton(true)
            }
            this?.layoutReason4?.setOnClickListener {
                onRadioButtonCheckedChanged(R.id.rbReason4, false)
                enableDisableButton(true)
            }
            this?.layoutReason5?.setOnClickListener {
                // The text is read before switching to reason 5 so the button state can match what
                // is already typed; an empty field leaves the button disabled.
                val text = bindingSecondStep?.etTellMore?.text?.toString()
                onRadioButtonCheckedChanged(R.id.rbReason5, false)
                preValidateEditText(text)
            }

            this?.scrollView?.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
                val divider = resources.getDimensionPixelSize(R.dimen.transparent_frame_height)
                // The top gradient fades in as the form scrolls and is clamped to 1; for example a
                // 60 px scroll with a 120 px frame height gives alpha 0.5.
                val alpha = scrollY.toFloat() / divider
                bindingSecondStep?.frameTopGradient?.alpha = if (alpha > 1f) 1f else alpha
            })
            this?.etTellMore?.apply {
                // The keyboard's Done action is consumed to hide the keyboard. Other actions pass
                // through.
                setOnEditorActionListener { view, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        view.context.hideKeyboard()
                        return@setOnEditorActionListener true
                    }
                    return@setOnEditorActionListener false
                }
                // Each edit runs only the empty-or-not check and scrolls down; the length rules
                // run when the disable button is pressed.
                onTextChanged {
                    preValidateEditText(it)
                    scrollToBottom()
                }
                setOnFocusChangeListener { view, focus ->
                    if (focus) view.context.showKeyboard()
                }
                filters = arrayOf(InputFilter.LengthFilter(SYMBOLS_MAX))
            }
            this?.tbTellMore?.apply {
                // Focus landing on the text input layout is passed on to the edit text inside it,
                // which then shows the keyboard.
                setOnFocusChangeListener { _, focus ->
                    if (focus) bindingSecondStep?.etTellMore?.requestFocus()
                }
                changeEndIconAlpha(1f)
            }

            val frameSpace = bindingSecondStep?.frameSpace
            frameSpace?.let { frame ->
                val coefficient = requireActivity().run {
                    val screenHeight = this.screenHeight
                    when {
                        isTablet() && isLandscape() -> 3.3
                        isTablet() && !isLandscape() -> 3.7
                        isTablet() -> 3.7
                        else -> 2.5
                    } to screenHeight
                }

                val heightSpace = ((coefficient.second) / coefficient.first).toInt()
                frame.layoutParams.height = heightSpace
            }
        }
    }

    /**
     * Maps each request state onto the second step's views; when that step is not inflated the
     * safe calls make every branch a no-op except Success, which still navigates.
     */
    private fun updateDisableAutoRenewState(state: DisableAutoRenewState) {
        when (state) {
            is DisableAutoRenewState.Pending -> {}
            is DisableAutoRenewState.Progress -> {
                with(bindingSecondStep) {
                    this?.tvError?.setVisibleOrGone(false)
                    this?.viewFormSpace?.setVisibleOrGone(true)

                    val buttonDisable = this?.buttonDisable
                    buttonDisable?.setVisibleOrGone(true)
                    // While the request runs, the disable button shows pending and the close, stay
                    // and disable controls are turned off, so the flow cannot be submitted again
                    // or left mid-request.
                    buttonDisable?.setPending(true)

                    this?.ivClose?.isEnabled = false
                    this?.buttonStay?.isEnabled = false
                    this?.buttonDisable?.isEnabled = false
                }
            }

            is DisableAutoRenewState.Success -> {

                // closeScreen decides between leaving the screen and going on to
                // moveToWinkInfoScreen; in the latter case the disable button is reset and left
                // disabled.
                if (state.closeScreen) bone.goBack()
                else {
                    viewModel.moveToWinkInfoScreen()

                    with(bindingSecondStep) {
                        val buttonDisable = this?.buttonDisable
                        buttonDisable?.setVisibleOrGone(true)
                        buttonDisable?.text = getString(R.string.disable_auto_renew_step_2_button_disable)
                        buttonDisable?.btnEnabled = false
                        buttonDisable?.setPending(false)
                    }
                }
            }

            is DisableAutoRenewState.Error -> {
                with(bindingSecondStep) {
                    this?.viewFormSpace?.setVisibleOrGone(false)
                    this?.tvError?.apply {
                        // Code 0 is treated as a network failure. Otherwise HTTP codes choose the
                        // message, for example 502 falls in 500..504 and gets the generic disable
                        // error; unlisted codes get the unknown-error text.
                        val textId = when {
                            state.errorCode == 0 -> R.string.error_network
                            state.errorCode == HttpURLConnection.HTTP_UNAUTHORIZED -> R.string.error_message_user_not_found
                            state.errorCode == HttpURLConnection.HTTP_BAD_REQUEST -> R.string.disable_autorenew_error
                            state.errorCode in 500..504 -> R.string.disable_autorenew_error
                            state.errorCode == HttpURLConnection.HTTP_NOT_FOUND -> R.string.disable_autorenew_error_404
                            else -> R.string.error_message_unknown
                        }
                        setText(getString(textId))
                        setVisibleOrGone(true)
                    }

                    val buttonDisable = this?.buttonDisable
                    buttonDisable?.setVisibleOrGone(true)
                    buttonDisable?.setPending(false)
                    buttonDisable?.text = getString(R.string.disable_auto_renew_step_2_button_disable)

                    // After an error the controls turned off in Progress are enabled again so the
                    // user can retry or leave.
                    this?.ivClose?.isEnabled = true
                    this?.buttonStay?.isEnabled = true
                    this?.buttonDisable?.isEnabled = true
                }
            }
        }
    }

    /**
     * Maps a reason radio id to its title view for recoloring; an id outside the five reasons
     * gives null.
     */
    private fun getTextViewReason(radioButtonId: Int): TextView? = when (radioButtonId) {
        R.id.rbReason1 -> bindingSecondStep?.tvReason1Title
        R.id.rbReason2 -> bindingSecondStep?.tvReason2Title
        R.id.rbReason3 -> bindingSecondStep?.tvReason3Title
        R.id.rbReason4 -> bindingSecondStep?.tvReason4Title
        R.id.rbReason5 -> bindingSecondStep?.tvReason5Title
        else -> null
    }

    /**
     * Returns the localized reason text sent with the analytics event, or null for an unknown id,
     * in which case the disable click posts nothing and makes no request.
     */
    private fun getReason(checkedRadioButtonId: Int?): String? = when (checkedRadioButtonId) {
        R.id.rbReason1 -> R.string.disable_auto_renew_step_2_option_1
        R.id.rbReason2 -> R.string.disable_auto_renew_step_2_option_2
        R.id.rbReason3 -> R.string.disable_auto_renew_step_2_option_3
        R.id.rbReason4 -> R.string.disable_auto_renew_step_2_option_4
        R.id.rbReason5 -> R.string.disable_auto_renew_step_2_option_5
        else -> null
    }?.let { getString(it) }

    private fun showEditText(radioButtonId: Int) = radioButtonId == R.id.rbReason5

    /**
     * Returns true only for text of length SYMBOLS_MIN to SYMBOLS_MAX, for example "ab" (length 2)
     * fails. Empty or null input disables the button without an error message, while a length
     * failure shows the formatted limits on the input layout.
     */
    private fun validateEditText(value: String?): Boolean {
        if (value.isNullOrEmpty()) {
            enableDisableButton(false)
            setErrorIconFromEditText(false)
            releaseError()
            return false
        }

        if (value.length < SYMBOLS_MIN || value.length > SYMBOLS_MAX) {
            // The pluralized word agrees with SYMBOLS_MIN, using the three Russian plural forms
            // given to pluralize.
            val symbolsText =
                SYMBOLS_MIN.pluralize(
                    "символ",
                    "символа",
                    "символов"
                )
            val validateMessage = getString(
                R.string.error_disable_auto_renew_step_2_field_validate,
                SYMBOLS_MIN, symbolsText, SYMBOLS_MAX
            )
            setErrorIconFromEditText(true, validateMessage)
            enableDisableButton(false)
            return false
        }

        releaseError()
        setErrorIconFromEditText(false)
        enableDisableButton(true)
        return true
    }

    /**
     * Unlike validateEditText, this only tells empty from non-empty input and never shows an
     * error, so typing does not flag short text before submission.
     */
    private fun preValidateEditText(value: String?) {
        if (value.isNullOrEmpty()) {
            enableDisableButton(false)
            setErrorIconFromEditText(false)
            releaseError()
        } else {
            releaseError()
            enableDisableButton(true)
            setErrorIconFromEditText(false)
        }
    }

    /**
     * Sets both the enabled state and the text color, so the button's look follows whether it can
     * be pressed.
     */
    private fun enableDisableButton(enable: Boolean) {
        with(bindingSecondStep?.buttonDisable) {
            this?.buttonEnabled(enable)
            this?.setTextColor(
                if (enable) colorWhite2 else colorGrey0
            )
        }
    }

    /**
     * Clearing the error text as well as hiding it keeps onConfigurationChanged from carrying over
     * a stale message.
     */
    private fun releaseError() {
        bindingSecondStep?.tvError?.apply {
            text = null
            setVisibleOrGone(false)
        }
        bindingSecondStep?.viewFormSpace?.setVisibleOrGone(true)
    }

    /**
     * The alert end icon and error message are shown together and removed together.
     */
    private fun setErrorIconFromEditText(showErrorIcon: Boolean, errorMessage: String? = null) {
        with(bindingSecondStep?.tbTellMore) {
            if (showErrorIcon) {
                this?.setIsResponsiveIconColor(true)
                this?.setEndIcon(R.drawable.ic_alert_24dp)
                this?.error = errorMessage
            } else {
                this?.error = null
                this?.removeEndIcon()
            }
        }
    }

    private fun scrollToBottom() {
        // Posting defers the scroll until after pending layout, so the child height includes views
        // that were just shown or resized; a missing child scrolls to 0.
        bindingSecondStep?.scrollView?.post {
            bindingSecondStep?.scrollView?.smoothScrollTo(0, bindingSecondStep?.scrollView?.getChildAt(0)?.height ?: 0)
        }
    }
}
