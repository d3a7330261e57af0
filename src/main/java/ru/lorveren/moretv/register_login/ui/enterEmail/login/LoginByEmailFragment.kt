/*
 * Shows a screen where the user types an email to log in. Each keystroke goes to
 * LoginByEmailViewModel, and each emailState it emits is drawn back into the field, underline,
 * error text and progress bar. The GO key and a retry fragment result both call
 * onNextButtonClicked. Back presses that RegisterFlowViewModel emits are sent back to it as
 * ProcessBack events.
 */
package ru.lorveren.moretv.register_login.ui.enterEmail.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.lorveren.moretv.common.extensions.showKeyboard
import ru.lorveren.moretv.core.utils.collectWithLifecycleStarted
import ru.lorveren.moretv.navigationtv.FocusHandler
import ru.lorveren.moretv.register_login.R
import ru.lorveren.moretv.register_login.databinding.FragmentEnterEmailBinding
import ru.lorveren.moretv.register_login.ui.RegisterFlowUserEvent
import ru.lorveren.moretv.register_login.ui.RegisterFlowViewModel
import ru.lorveren.moretv.register_login.ui.enterEmail.EmailError

class LoginByEmailFragment : Fragment(), FocusHandler by FocusHandler.Default() {

    /**
     * The owner is the parent fragment, so every child fragment of that parent shares one flow
     * view model instance.
     */
    private val flowViewModel: RegisterFlowViewModel by viewModel(ownerProducer = { requireParentFragment() })
    /**
     * The login view model receives the shared flow view model as a constructor parameter.
     */
    private val viewModel: LoginByEmailViewModel by viewModel { parametersOf(flowViewModel) }
    private var _binding: FragmentEnterEmailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it at any other time throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEnterEmailBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvTitle.text = getString(R.string.register_login_by_email_title)

        binding.etEmail.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.onEmailChanged(text.toString())
            }

        })

        // Only IME_ACTION_GO submits. Returning false for other actions leaves them to the default
        // editor handling.
        binding.etEmail.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_GO -> {
                    viewModel.onNextButtonClicked()
                    true
                }
                else -> {
                    false
                }
            }
        }

        viewModel.emailState.collectWithLifecycleStarted(viewLifecycleOwner.lifecycle, viewLifecycleOwner.lifecycleScope) { state ->
            binding.etEmail.isEnabled = !state.loading
            // Text is set only when it differs. Calling setText fires the TextWatcher, which sends
            // the text back to the view model, so an unconditional set could loop and move the
            // cursor.
            if (state.text != binding.etEmail.text.toString()) {
                binding.etEmail.setText(state.text)
            }

            binding.tvError.isVisible = state.error != null
            // Red underline when any error is present, blue otherwise.
            val errorColor = if (state.error != null) R.color.red_1 else R.color.blue_1
            binding.vUnderline.setBackgroundResource(errorColor)

            // With no error the text is cleared to null.
            binding.tvError.text = when (state.error) {
                is EmailError.InvalidEmailError -> getString(R.string.register_invalid_email_error)
                else -> null
            }

            binding.pbLoading.isVisible = state.loading
        }

        flowViewModel.backPressedChannel.collectWithLifecycleStarted(viewLifecycleOwner.lifecycle, viewLifecycleOwner.lifecycleScope) {
            flowViewModel.onEvent(RegisterFlowUserEvent.ProcessBack)
        }

        // A result posted to the parent fragment manager under this key runs the submit again. The
        // listener lives only as long as this view.
        this.parentFragmentManager.setFragmentResultListener(
            "RETRY_LOGIN_KEY",
            viewLifecycleOwner
        ) { _, _ -> viewModel.onNextButtonClicked() }

        binding.etEmail.requestFocus()
        context?.showKeyboard()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    companion object {
        /**
         * The simple class name, "LoginByEmailFragment", usable as a fragment tag.
         */
        val TAG: String = LoginByEmailFragment::class.java.simpleName
    }

}
