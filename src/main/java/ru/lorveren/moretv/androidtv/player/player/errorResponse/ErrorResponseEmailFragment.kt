/*
 * Collects an email address for an error report, checks it, and passes it to the bone, while
 * reflecting the bone's request state on screen. The bone's emailState fills the field. Pressing
 * the keyboard's Done action runs validateEmail, which rewrites the hint text and colour. A valid
 * address goes to bone.sendEmail and the keyboard is hidden. A failed check sets emailError, so
 * the next edit restores the example hint. emailRequestState switches between the progress bar and
 * the form, and shows a toast on error.
 */
package ru.lorveren.moretv.androidtv.player.player.errorResponse

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.lorveren.moretv.R
import ru.lorveren.moretv.common.extensions.hideKeyboard
import ru.lorveren.moretv.common.extensions.onTextChanged
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.common.extensions.showKeyboard
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.databinding.FragmentErrorResponseEmailBinding

class ErrorResponseEmailFragment : BaseFragment<ErrorResponseEmailBone>() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws a NullPointerException through the !! in the getter.
     */
    private var _binding: FragmentErrorResponseEmailBinding? = null
    private val binding get() = _binding!!

    /**
     * Set only by a failed check, so the text watcher resets the hint once on the next edit rather
     * than on every keystroke.
     */
    private var emailError = false

    /**
     * Lazy values are read through binding, so first access must happen while a view exists; the
     * resolved colour then stays cached for this fragment instance even after the view is
     * recreated.
     */
    private val errorColor by lazy { ContextCompat.getColor(binding.tvHint.context, R.color.red_1) }
    private val normalColor by lazy { ContextCompat.getColor(binding.tvHint.context, R.color.grey_1) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentErrorResponseEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObservers()
        setListeners()
        // Focus and keyboard are raised at once so a TV user can start typing without navigating
        // to the field.
        binding.etEmail.requestFocus()
        requireContext().showKeyboard()
    }

    private fun initObservers() {
        // filterNotNull skips a null email, leaving the field untouched; flowWithLifecycle
        // collects only while the view is at least STARTED and restarts collection after the view
        // returns.
        bone.emailState.filterNotNull().onEach {
            updateUserEmail(it)
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        bone.emailRequestState.onEach {
            updateRequestState(it)
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

    }

    private fun setListeners() {
        binding.etEmail.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val emailValue = binding.etEmail.text.toString()
                if (validateEmail(emailValue)) {
                    bone.sendEmail(emailValue)
                    requireContext().hideKeyboard()
                } else {
                    emailError = true
                }
            }
            // Returning false reports the action as not consumed, so the default editor handling
            // still runs after validation.
            return@setOnEditorActionListener false
        }

        // Does nothing unless the last check failed; it clears the error state back to the neutral
        // example hint.
        binding.etEmail.onTextChanged {
            if (emailError) {
                emailError = false
                binding.tvHint.text = getString(R.string.error_response_email_example)
                binding.tvHint.setTextColor(normalColor)
            }
        }
    }

    private fun updateRequestState(state: EmailRequestState) {
        // Pending changes no views, so whatever the progress bar and form last showed stays in
        // place.
        when (state) {
            is EmailRequestState.Error -> {
                binding.progressBar.setVisibleOrGone(false)
                binding.groupForm.setVisibleOrGone(true)
                Toast.makeText(
                    requireContext(),
                    R.string.error_message_unknown,
                    Toast.LENGTH_SHORT
                ).show()
            }
            is EmailRequestState.Loading -> {
                binding.progressBar.setVisibleOrGone(true)
                binding.groupForm.setVisibleOrGone(false)
            }
            is EmailRequestState.Pending -> {

            }
            is EmailRequestState.Success -> {
                binding.progressBar.setVisibleOrGone(false)
                binding.groupForm.setVisibleOrGone(true)
            }
        }
    }

    private fun updateUserEmail(string: String) {
        binding.etEmail.setText(string)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Writes the hint as a side effect: the error text and red colour on failure, the example text
     * and grey colour on success.
     */
    private fun validateEmail(emailValue: String?): Boolean {
        if (emailValue == null) {
            binding.tvHint.text = getString(R.string.error_email_cannot_be_null_or_empty)
            binding.tvHint.setTextColor(errorColor)
            return false
        }
        // Patterns.EMAIL_ADDRESS needs at least one dot-separated part after the @, so a value
        // with no dot in its domain is rejected here.
        if (!Patterns.EMAIL_ADDRESS.matcher(emailValue).matches() || emailValue.isEmpty()) {
            binding.tvHint.text = getString(R.string.error_email_invalid)
            binding.tvHint.setTextColor(errorColor)
            return false
        }
        binding.tvHint.text = getString(R.string.error_response_email_example)
        binding.tvHint.setTextColor(normalColor)
        return true
    }

    companion object {
        fun newInstance() = ErrorResponseEmailFragment()
    }

}
