/*
 * Shows the registration email-entry screen: typed text goes to a per-screen view model, and that
 * model's emailState is drawn back into the field, error label, underline colour and progress bar
 * while the view is at least started. The screen's view model is built with the flow view model,
 * which is scoped to the parent fragment so sibling screens can share it. Back presses come from
 * the flow view model's channel and are sent back to it as ProcessBack, and a "RETRY_REGISTER_KEY"
 * fragment result repeats the submit.
 */
package ru.lorveren.moretv.register_login.ui.enterEmail.register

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
import ru.lorveren.moretv.register_login.ui.enterEmail.EmailState

class RegisterEmailFragment :
    Fragment(),
    FocusHandler by FocusHandler.Default() {
    private var _binding: FragmentEnterEmailBinding? = null
    /**
     * Throws if read outside the view's lifetime, because _binding is set in onCreateView and
     * cleared in onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Owned by the parent fragment, so first access fails if this fragment is not nested in
     * another fragment.
     */
    private val flowViewModel: RegisterFlowViewModel by viewModel(ownerProducer = {
        requireParentFragment()
    })
    private val viewModel: RegisterEmailViewModel by viewModel {
        parametersOf(flowViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentEnterEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvTitle.text = getString(R.string.register_register_email_title)
        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every change reaches the view model, including the setText made below while
                // drawing state.
                viewModel.onEmailChanged(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.etEmail.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_GO -> {
                    viewModel.onNextButtonClicked()
                    true
                }

                else -> false
            }
        }

        viewModel.emailState.collectWithLifecycleStarted(viewLifecycleOwner.lifecycle, viewLifecycleOwner.lifecycleScope) { state: EmailState ->
            binding.etEmail.isEnabled = !state.loading

            // Setting the text only when it differs keeps the cursor in place and stops the
            // watcher above from sending the same value back again.
            if(state.text != binding.etEmail.text.toString()) {
                binding.etEmail.setText(state.text)
            }

            binding.tvError.isVisible = state.error != null

            // The underline turns red for any error, but text is set only for InvalidEmailError,
            // so other errors show a visible but empty label.
            binding.vUnderline.setBackgroundResource(
                if (state.error != null) R.color.red_1
                else R.color.blue_1
            )

            binding.tvError.text = if(state.error is EmailError.InvalidEmailError) {
                getString(R.string.register_invalid_email_error)
            } else {
                null
            }

            binding.pbLoading.isVisible = state.loading
        }

        flowViewModel.backPressedChannel.collectWithLifecycleStarted(viewLifecycleOwner.lifecycle, viewLifecycleOwner.lifecycleScope) {
            flowViewModel.onEvent(RegisterFlowUserEvent.ProcessBack)
        }
        // Bound to viewLifecycleOwner, so the listener is dropped when the view is destroyed and
        // added again with the next view.
        parentFragmentManager.setFragmentResultListener(
            "RETRY_REGISTER_KEY",
            viewLifecycleOwner,
        ) { _: String, _: Bundle ->
            viewModel.onNextButtonClicked()
        }

        binding.etEmail.requestFocus()
        context?.showKeyboard()
    }

    override fun onDestroyView() {
        // Dropping the binding here keeps the fragment from holding views that no longer exist
        // while it stays on the back stack.
        _binding = null
        super.onDestroyView()
    }

    companion object {
        val TAG: String = RegisterEmailFragment::class.java.simpleName
    }
}
