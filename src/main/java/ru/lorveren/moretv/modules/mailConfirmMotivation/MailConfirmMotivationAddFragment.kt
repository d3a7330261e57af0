/*
 * Shows a form for entering an email address, validates it on each keystroke to enable the save
 * button, and on save asks the bone whether the address is already registered, saving it only if
 * not. The bone supplies four flows: the day count for the subtitle, save-button enablement, the
 * save progress and outcome, and field error text. The fragment collects these while its view is
 * at least STARTED. Save outcomes drive the global progress lock, error display and navigation to
 * the verify screen. The binding exists only between onCreateView and onDestroyView.
 */
package ru.lorveren.moretv.modules.mailConfirmMotivation

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.FragmentMailConfirmMotivationAddBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.kodein.di.conf.KodeinGlobalAware

import pro.horovodovodo4ka.bones.ui.extensions.addNavigationToToolbar

import ru.lorveren.moretv.cast.R as CastR
import ru.lorveren.moretv.common.extensions.applyStatusBarOffset
import ru.lorveren.moretv.common.extensions.hideKeyboard
import ru.lorveren.moretv.common.extensions.showKeyboard
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.core_ui_mobile.form.ComplexFormValueValidator
import ru.lorveren.moretv.core_ui_mobile.form.Form
import ru.lorveren.moretv.core_ui_mobile.form.StringIsEmailValidator
import ru.lorveren.moretv.ui.ProgressBone

class MailConfirmMotivationAddFragment : BaseFragment<MailConfirmMotivationAddBone>(),
    KodeinGlobalAware,
    CoroutineScope by EntityScope() {

    private var _binding: FragmentMailConfirmMotivationAddBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so every caller must run while
     * the view exists.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance(): MailConfirmMotivationAddFragment {
            return MailConfirmMotivationAddFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentMailConfirmMotivationAddBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addNavigationToToolbar(
            binding.toolbar,
            CastR.drawable.ic_arrow_back_white
        )
        binding.toolbar.applyStatusBarOffset()

        binding.emailEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // A new validator and form are built on every keystroke. Removing the end icon
                // clears the alert shown by updateErrorState as soon as the user edits. The button
                // then follows validity, though saveButtonState can also set it.
                val isValid = validateEmail()
                binding.emailText.removeEndIcon()
                binding.saveButton.btnEnabled = isValid
            }
        })

        binding.emailEdit.setOnFocusChangeListener { textInputEditText, hasFocus ->
            if (hasFocus) {
                textInputEditText.context.showKeyboard()
            }
        }

        // The keyboard is hidden and focus cleared before the save event is sent and the
        // check-and-save work is started.
        binding.saveButton.setOnClickListener {
            requireContext().hideKeyboard()
            binding.emailEdit.clearFocus()
            bone.sendSaveEvent()
            addEmail(binding.emailText.value.toString())
        }

        observeFlows()
    }

    private fun observeFlows() {
        // Each collector is tied to the view lifecycle, so it stops at onDestroyView before the
        // binding is nulled and pauses below STARTED.
        bone.subtitleDays
            .onEach { updateSubtitle(it) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        bone.saveButtonState
            .onEach { updateSaveButtonState(it) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        bone.saveEmailState
            .onEach { updateViewState(it) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        bone.emailErrorState
            .onEach { updateErrorState(it) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun updateSubtitle(days: Int){
        // Picks the plural form from the count. For days = 3 the subtitle gets the single argument
        // "3 " followed by the plural word.
        val daysString = resources.getQuantityString(CastR.plurals.days, days, days)
        binding.title.text = getString(R.string.mail_confirm_motivation_add_title)
        binding.subtitle.text = getString(R.string.mail_confirm_motivation_add_subtitle, "$days $daysString")
    }

    private fun updateSaveButtonState(enabled: Boolean) {
        binding.saveButton.btnEnabled = enabled
    }

    private suspend fun updateViewState(state: AddEmailViewState) {
        when (state) {
            is AddEmailViewState.Loading -> {
                // Switches to the main thread because the views and the progress lock are touched
                // from this suspend function.
                withContext(Dispatchers.Main) {
                    binding.emailEdit.context?.hideKeyboard()
                    binding.emailText.error = null
                    // The lock taken here is released in both the Error and Success branches.
                    ProgressBone.lockAsync()
                }
            }
            is AddEmailViewState.Error -> {
                withContext(Dispatchers.Main) {
                    ProgressBone.unlockAsync()
                    binding.emailEdit.context?.hideKeyboard()
                    // -1 marks a network failure
                    if (state.errorCode == -1) {
                        Toast.makeText(requireContext(), CastR.string.error_message_network, Toast.LENGTH_SHORT).show()
                    } else {
                        // Error codes other than -1 pass the localized message to bone.setError
                        // instead of setting it on the field directly.
                        bone.setError(getString(CastR.string.add_email_error))
                    }
                    // Save stays disabled after any error until the text watcher re-enables it on
                    // the next valid edit.
                    binding.saveButton.btnEnabled = false
                }
            }
            is AddEmailViewState.Success -> {
                withContext(Dispatchers.Main) {
                    ProgressBone.unlockAsync()
                    binding.emailEdit.context?.hideKeyboard()
                    bone.navigateToVerifyScreen(state.email)
                }
            }
        }
    }

    private fun updateErrorState(error: String) {
        // The alert icon set here stays until the next text change removes it.
        binding.emailText.setIsResponsiveIconColor(true)
        binding.emailText.setEndIcon(CastR.drawable.ic_alert_24dp)
        binding.emailText.error = error

    }

    private fun addEmail(email: String) {
        // Runs on IO in the fragment's own EntityScope, not the view lifecycle scope. The
        // registration check and the save run one after the other, and an already registered
        // address is not saved from here.
        launch(Dispatchers.IO) {
            if (!bone.checkEmailRegistered(email)) {
                bone.saveEmail(email)
            }
        }
    }

    private fun validateEmail(): Boolean {
        val emailField = binding.emailText
        val validator = StringIsEmailValidator(emailField)
        // The validator is reattached to the field on every call, replacing the previous one.
        emailField.validator = validator
        val form = Form(
            arrayOf(
                emailField
            ), ComplexFormValueValidator(
                arrayOf(
                    validator
                )
            )
        )

        // True only when the single email validator accepts the field's current value.
        return form.formValidate()
    }
}
