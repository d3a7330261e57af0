/*
 * Shows a password field inside a registration/login flow. Each edit, the IME Go action and the
 * forgot-password tap are forwarded to EnterPasswordViewModel, which is built with the flow view
 * model shared through the parent fragment. The view model's password state comes back to set the
 * enabled state, the loading indicator and the field text. Back presses from the flow's channel
 * become a ProcessBack event. Results posted to the parent fragment manager under three keys
 * either reset the password or retry the submit.
 */
package ru.lorveren.moretv.register_login.ui.enterPassword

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
import ru.lorveren.moretv.common.extensions.hideKeyboard
import ru.lorveren.moretv.common.extensions.showKeyboard
import ru.lorveren.moretv.core.utils.collectWithLifecycleStarted
import ru.lorveren.moretv.navigationtv.FocusHandler
import ru.lorveren.moretv.register_login.R
import ru.lorveren.moretv.register_login.databinding.FragmentPasswordBinding
import ru.lorveren.moretv.register_login.ui.RegisterFlowUserEvent
import ru.lorveren.moretv.register_login.ui.RegisterFlowViewModel
import ru.lorveren.moretv.register_login.ui.enterPassword.wrongPassword.WrongPasswordFragment

class EnterPasswordFragment :
  Fragment(),
  FocusHandler by FocusHandler.Default() {

  /**
   * Holds the binding only while the view exists; reading binding outside
   * onCreateView..onDestroyView throws from the !! check.
   */
  private var _binding: FragmentPasswordBinding? = null
  private val binding: FragmentPasswordBinding
    get() = _binding!!

  /**
   * Scoped to the parent fragment so sibling screens of the flow share one instance; this fragment
   * must be nested in a parent fragment or requireParentFragment throws.
   */
  private val flowViewModel by viewModel<RegisterFlowViewModel>(ownerProducer = { requireParentFragment() })
  /**
   * Koin passes the shared flow view model as a parameter, so this screen's view model can report
   * to the flow.
   */
  private val viewModel: EnterPasswordViewModel by viewModel { parametersOf(flowViewModel) }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentPasswordBinding.inflate(inflater, container, false)

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.etPassword.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        // Every keystroke is pushed to the view model; the state collector below writes text back
        // only when it differs.
        viewModel.onPasswordChanged(text.toString())
      }

      override fun afterTextChanged(s: Editable?) {}
    })
    // Only the Go action is consumed; returning false for other actions leaves them to default
    // handling.
    binding.etPassword.setOnEditorActionListener { _, actionId, _ ->
      when (actionId) {
        EditorInfo.IME_ACTION_GO -> {
          viewModel.onNextButtonClicked()
          true
        }
        else -> return@setOnEditorActionListener false
      }
    }
    binding.btnForgotPassword.setOnClickListener {
      viewModel.onForgotPasswordBtnClicked()
    }

    // When focus moves to the forgot-password button, the soft keyboard opened for the field is
    // hidden.
    binding.btnForgotPassword.setOnFocusChangeListener { _, hasFocus ->
      if (hasFocus) {
        context?.let {
          it.hideKeyboard()
        }
      }
    }

    binding.etPassword.setOnFocusChangeListener { _, hasFocus ->
      binding.vUnderline.setBackgroundResource(
        if (hasFocus) R.color.blue_1 else R.color.grey_0
      )
    }


    viewModel.passwordState.collectWithLifecycleStarted(viewLifecycleOwner.lifecycle, viewLifecycleOwner.lifecycleScope) {
      // While loading, both inputs are disabled, so neither a second submit nor a forgot request
      // can start from them.
      binding.etPassword.isEnabled = !it.loading
      binding.btnForgotPassword.isEnabled = !it.loading

      // Comparing first keeps setText from re-firing onTextChanged with an equal value and pushing
      // it back to the view model in a loop.
      if (it.text != binding.etPassword.text.toString()) {
        binding.etPassword.setText(it.text)
      }
      binding.pbLoading.isVisible = it.loading
    }

    // Each back press emitted by the flow is routed back into it as a ProcessBack event, collected
    // against this view's lifecycle.
    flowViewModel.backPressedChannel.collectWithLifecycleStarted(viewLifecycleOwner.lifecycle, viewLifecycleOwner.lifecycleScope) {
      flowViewModel.onEvent(RegisterFlowUserEvent.ProcessBack)
    }

    // Focus and keyboard are requested on view creation so typing can start immediately.
    binding.etPassword.requestFocus()
    context?.let {
      it.showKeyboard()
    }

    // Listeners are tied to viewLifecycleOwner, so results arrive only while the view exists; both
    // reset keys call the same resetPassword.
    parentFragmentManager.setFragmentResultListener(WrongPasswordFragment.RESET_PASSWORD_KEY, viewLifecycleOwner) { _, _ ->
      viewModel.resetPassword()
    }

    parentFragmentManager.setFragmentResultListener("RETRY_FORGET_PASSWORD_KEY", viewLifecycleOwner) { _, _ ->
      viewModel.resetPassword()
    }

    // Retry repeats the submit with the current password state.
    parentFragmentManager.setFragmentResultListener("RETRY_PASSWORD_KEY", viewLifecycleOwner) { _, _ ->
      viewModel.onNextButtonClicked()
    }
  }

  override fun onDestroyView() {
    // Cleared before super so the fragment does not keep the destroyed view hierarchy alive.
    _binding = null
    super.onDestroyView()
  }

  companion object {
    val TAG: String = EnterPasswordFragment::class.java.simpleName
  }
}
