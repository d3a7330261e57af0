/*
 * Shows a "wrong password" screen on the shared error layout, with an error icon and two buttons.
 * Each button posts its own analytics event and asks the shared flow view model to navigate back.
 * The reset button also publishes an empty fragment result under RESET_PASSWORD_KEY, so a listener
 * registered for that key can tell the two choices apart. Back presses from the view model's
 * channel become ProcessBack events while the view is started. Focus refreshes go to a default
 * FocusHandler.
 */
package ru.lorveren.moretv.register_login.ui.enterPassword.wrongPassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.lorveren.moretv.common.extensions.hideKeyboard
import ru.lorveren.moretv.core.utils.collectWithLifecycleStarted
import ru.lorveren.moretv.navigationtv.FocusHandler
import ru.lorveren.moretv.register_login.R
import ru.lorveren.moretv.register_login.analytics.ResetPasswordClickEvent
import ru.lorveren.moretv.register_login.analytics.RetryEnterPasswordClickEvent
import ru.lorveren.moretv.register_login.databinding.FragmentErrorBinding
import ru.lorveren.moretv.register_login.ui.RegisterFlowNavigateEvent
import ru.lorveren.moretv.register_login.ui.RegisterFlowUserEvent
import ru.lorveren.moretv.register_login.ui.RegisterFlowViewModel

class WrongPasswordFragment : Fragment(), FocusHandler {

    companion object {
        val TAG: String = WrongPasswordFragment::class.java.simpleName
        /**
         * Result key set only when reset is chosen. A listener must use this exact string.
         * Retrying or pressing back sets no result, so the absence of a result means retry.
         */
        val RESET_PASSWORD_KEY = "RESET_PASSWORD_KEY"
    }

    private var _binding: FragmentErrorBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding: FragmentErrorBinding get() = _binding!!
    /**
     * Target of every refreshFocus call on this fragment.
     */
    private val focusDelegate: FocusHandler = FocusHandler.Default()

    // Shared with the parent flow fragment
    private val flowViewModel: RegisterFlowViewModel by viewModel(ownerProducer = { requireParentFragment() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentErrorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup views
        with(binding) {
            ivIcon.setImageResource(R.drawable.ic_error)
            tvTitle.text = getString(R.string.register_wrong_password_title)
            tvSubtitle.text = getString(R.string.register_wrong_password_subtitle)
            btnFirst.text = getString(R.string.register_reenter_password)
            btnSecond.text = getString(R.string.register_reset_password)
            // Set visible explicitly because the layout is shared with a screen that hides this
            // button.
            btnSecond.isVisible = true

            btnFirst.setOnClickListener {
                flowViewModel.analyticService.post(RetryEnterPasswordClickEvent())
                flowViewModel.sendNavigationEvent(RegisterFlowNavigateEvent.NavigateBack)
            }

            // Posts the analytics event and requests back navigation, just like the retry button.
            // It then adds the reset result, which is the only thing that separates the two
            // actions for the listener.
            btnSecond.setOnClickListener {
                flowViewModel.analyticService.post(ResetPasswordClickEvent())
                flowViewModel.sendNavigationEvent(RegisterFlowNavigateEvent.NavigateBack)
                // The bundle is empty, so only the arrival of the result under this key carries
                // meaning.
                setFragmentResult(RESET_PASSWORD_KEY, Bundle())
            }
        }

        // The collector is scoped to the view's lifecycle, so a recreated view gets a fresh
        // collector.
        flowViewModel.backPressedChannel.collectWithLifecycleStarted(
            viewLifecycleOwner.lifecycle,
            viewLifecycleOwner.lifecycleScope
        ) {
            flowViewModel.onEvent(RegisterFlowUserEvent.ProcessBack)
        }

        // Initial focus goes to retry, not reset, so a quick confirm re-enters the password.
        binding.btnFirst.requestFocus()
        context?.hideKeyboard()
    }

    override fun refreshFocus(view: ViewGroup, isPrimary: Boolean) {
        focusDelegate.refreshFocus(view, isPrimary)
    }

    override fun onDestroyView() {
        // Cleared so the released view is not held, and so later binding reads throw.
        _binding = null
        super.onDestroyView()
    }
}
