/*
 * Lets the user enter an email, checks it on every keystroke, and sends it to the bone when save
 * is pressed. The bone's saveEmailState flow then drives the screen. Loading hides both view
 * groups. Error brings the form back with a toast or an inline error. Success fades in the success
 * group with the email highlighted. The two animator fields are shared by every state branch and
 * by onStop, and each running fade is cancelled before a new one replaces it.
 */
package ru.lorveren.moretv.modules.profile

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.elbenia.mobile.databinding.FragmentAddEmailBinding
import com.elbenia.mobile.R
import ru.lorveren.moretv.cast.R as CastR
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import org.kodein.di.generic.instance
import org.kodein.di.conf.KodeinGlobalAware
import pro.horovodovodo4ka.bones.extensions.goBack
import pro.horovodovodo4ka.bones.ui.extensions.addNavigationToToolbar
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.AddEmailButtonEvent
import ru.lorveren.moretv.common.extensions.applyStatusBarOffset
import ru.lorveren.moretv.common.extensions.fadeAnimation
import ru.lorveren.moretv.common.extensions.hideKeyboard
import ru.lorveren.moretv.common.extensions.showKeyboard
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.core_ui_common.views.CustomTypefaceSpan
import ru.lorveren.moretv.core_ui_mobile.form.ComplexFormValueValidator
import ru.lorveren.moretv.core_ui_mobile.form.Form
import ru.lorveren.moretv.core_ui_mobile.form.StringIsEmailValidator
import ru.lorveren.moretv.ui.ProgressBone

class AddEmailFragment : BaseFragment<AddEmailBone>(R.layout.fragment_add_email), KodeinGlobalAware {

    /**
     * CreateMethod.BIND binds to the view already inflated from the layout passed to BaseFragment,
     * instead of inflating a second copy.
     */
    private val binding: FragmentAddEmailBinding by viewBinding(CreateMethod.BIND)

    /**
     * Resolved lazily through the global Kodein container that KodeinGlobalAware supplies to
     * instance().
     */
    private val analyticService: AnalyticService by instance()

    /**
     * Both stay null until the first Loading, Error or Success state; they are kept only so a
     * running fade can be cancelled.
     */
    private var emailFormAnimator: ViewPropertyAnimator? = null
    private var emailSuccessAnimator: ViewPropertyAnimator? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This is a process-wide AppCompat switch, and it is set again each time the view is
        // created.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        addNavigationToToolbar(binding.toolbarAddEmail, CastR.drawable.ic_arrow_back_white)
        binding.toolbarAddEmail.applyStatusBarOffset()

        binding.editTextBoxAddEmail.changeEndIconAlpha(1.0f)

        //show keyboard when the edit text gains focus
        binding.addEmailEditText.setOnFocusChangeListener { editTextView, focused ->
            if (focused) {
                editTextView.context.showKeyboard()
            }
        }

        //validate email on input
        binding.addEmailEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}

            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Runs on every text change, including an empty field. The single result drives
                // the end icon and the button together, so the two cannot disagree.
                val isTextValid = validateEmail()

                if (isTextValid) {
                    binding.editTextBoxAddEmail.setIsResponsiveIconColor(true)
                    binding.editTextBoxAddEmail.setEndIcon(R.drawable.ic_check_green_24dp)
                } else {
                    binding.editTextBoxAddEmail.removeEndIcon()
                }
                // After an Error the button stays disabled until the next edit revalidates the
                // text.
                binding.buttonSaveEmail.btnEnabled = isTextValid
            }
        })

        // The raw text is sent untrimmed. The keyboard and focus are dropped first so the field is
        // not active while Loading hides the form.
        binding.buttonSaveEmail.setOnClickListener {
            binding.addEmailEditText.context.hideKeyboard()
            binding.addEmailEditText.clearFocus()
            bone.saveEmail(binding.addEmailEditText.text.toString())
            analyticService.post(AddEmailButtonEvent("email_save"))
        }

        // Only shown in the success group; it posts its event and then leaves the screen.
        binding.buttonCheckEmail.setOnClickListener {
            analyticService.post(AddEmailButtonEvent("email_ok"))
            bone.goBack()
        }

        // Because flowWithLifecycle comes after onEach, updateViewState runs only while the view
        // lifecycle is at least STARTED. Collection stops below that state and restarts on return.
        bone.saveEmailState
            .onEach {
                updateViewState(it)
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Cancelling here stops fades from running while the fragment is not visible. The Error and
     * Success branches start fresh animators on the next state.
     */
    override fun onStop() {
        emailFormAnimator?.cancel()
        emailSuccessAnimator?.cancel()
        binding.addEmailEditText.context.hideKeyboard()
        super.onStop()
    }

    /**
     * Each branch switches to Main because it touches views. Pending changes nothing, so the form
     * stays as laid out.
     */
    private suspend fun updateViewState(viewState: SaveEmailViewState) {
        when (viewState) {
            is SaveEmailViewState.Pending -> Unit
            is SaveEmailViewState.Loading -> withContext(Dispatchers.Main) {
                binding.addEmailEditText.context.hideKeyboard()
                // Clears an earlier inline error, then fades out both groups in 150 ms. lockAsync
                // here is paired with unlockAsync in the Error and Success branches.
                binding.editTextBoxAddEmail.error = null
                emailFormAnimator?.cancel()
                emailFormAnimator = binding.addEmailFormGroup.fadeAnimation(show = false, duration = 150)
                emailSuccessAnimator?.cancel()
                emailSuccessAnimator = binding.addEmailSuccessGroup.fadeAnimation(show = false, duration = 150)
                ProgressBone.lockAsync()
            }
            is SaveEmailViewState.Error -> withContext(Dispatchers.Main) {
                // Unlocks first, hides the success group and fades the form back in over 300 ms.
                ProgressBone.unlockAsync()
                binding.addEmailEditText.context.hideKeyboard()
                emailSuccessAnimator?.cancel()
                emailSuccessAnimator = binding.addEmailSuccessGroup.fadeAnimation(show = false, duration = 150)
                emailFormAnimator?.cancel()
                emailFormAnimator = binding.addEmailFormGroup.fadeAnimation(show = true, duration = 300)
                // -1 marks a network failure
                if (viewState.errorCode == -1) {
                    Toast.makeText(requireContext(), CastR.string.error_message_network, Toast.LENGTH_SHORT).show()
                } else {
                    binding.editTextBoxAddEmail.error = getString(CastR.string.add_email_error)
                }
                // Runs for both error kinds. The text is unchanged, so the user must edit it to
                // revalidate and re-enable saving.
                binding.editTextBoxAddEmail.removeEndIcon()
                binding.buttonSaveEmail.btnEnabled = false
            }
            is SaveEmailViewState.Success -> withContext(Dispatchers.Main) {
                ProgressBone.unlockAsync()
                binding.addEmailEditText.context.hideKeyboard()
                // The text is set before the success group fades in, so it appears already styled.
                prepareSuccessText(viewState.email)
                emailFormAnimator?.cancel()
                emailFormAnimator = binding.addEmailFormGroup.fadeAnimation(show = false, duration = 150)
                emailSuccessAnimator?.cancel()
                emailSuccessAnimator = binding.addEmailSuccessGroup.fadeAnimation(show = true, duration = 300)
            }
        }
    }
    
    /**
     * Styles the whole description in the medium font and grey_4, then restyles the email in the
     * semibold font and white_0. Those spans are added later, so they take precedence over that
     * range. For example, if the email starts at index 6 and is 5 characters long, the email spans
     * cover 6 to 11.
     */
    private fun prepareSuccessText(email: String) {
        val text = getString(CastR.string.add_email_screen_success_description, email)
        val context = binding.tvAddEmailSuccessDescription.context
        val assets = context.assets

        val regularFont = Typeface.createFromAsset(assets, "fonts/montserrat_medium.otf")
        val boldFont = Typeface.createFromAsset(assets, "fonts/montserrat_semibold.otf")
        // The search ignores case, so the email is still found if the formatted text changes its
        // case. If it is not found the index is -1, and the guard below skips the email spans.
        val emailStartIndex = text.indexOf(email, ignoreCase = true)
        val emailEndIndex = emailStartIndex + email.length
        val emailTextColor = ContextCompat.getColor(binding.tvAddEmailSuccessDescription.context, CastR.color.white_0)
        val normalTextColor = ContextCompat.getColor(binding.tvAddEmailSuccessDescription.context, CastR.color.grey_4)

        val styledText = SpannableStringBuilder(text)
        styledText.setSpan(CustomTypefaceSpan(regularFont), 0, text.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        styledText.setSpan(ForegroundColorSpan(normalTextColor), 0, text.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        if (emailStartIndex >= 0) {
            styledText.setSpan(CustomTypefaceSpan(boldFont), emailStartIndex, emailEndIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            styledText.setSpan(ForegroundColorSpan(emailTextColor), emailStartIndex, emailEndIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        binding.tvAddEmailSuccessDescription.text = styledText
    }

    /**
     * Builds a new StringIsEmailValidator on every call and attaches it to the text box. It then
     * wraps the box in a Form with a ComplexFormValueValidator and returns the Boolean from
     * formValidate.
     */
    private fun validateEmail(): Boolean {
        val emailValidator = StringIsEmailValidator(binding.editTextBoxAddEmail)
        binding.editTextBoxAddEmail.validator = emailValidator

        return Form(
            arrayOf(binding.editTextBoxAddEmail),
            ComplexFormValueValidator(
                arrayOf(emailValidator)
            )
        ).formValidate()
    }
}
