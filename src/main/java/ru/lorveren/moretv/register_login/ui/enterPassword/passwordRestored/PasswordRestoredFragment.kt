/*
 * Shows a "password restored" screen on the shared error layout, with an email icon and a single
 * button. Pressing the button posts an analytics event and asks the flow view model, which is
 * shared with the parent fragment, to navigate back. Back presses arrive through that view model's
 * channel and are turned back into ProcessBack events while the view is started. Focus refreshes
 * are passed to a default FocusHandler.
 */
package ru.lorveren.moretv.register_login.ui.enterPassword.passwordRestored

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.lorveren.moretv.common.extensions.hideKeyboard
import ru.lorveren.moretv.core.utils.collectWithLifecycleStarted
import ru.lorveren.moretv.navigationtv.FocusHandler
import ru.lorveren.moretv.register_login.R
import ru.lorveren.moretv.register_login.analytics.EnterNewPasswordClickEvent
import ru.lorveren.moretv.register_login.databinding.FragmentErrorBinding
import ru.lorveren.moretv.register_login.ui.RegisterFlowNavigateEvent
import ru.lorveren.moretv.register_login.ui.RegisterFlowUserEvent
import ru.lorveren.moretv.register_login.ui.RegisterFlowViewModel

class PasswordRestoredFragment : Fragment(), FocusHandler {

    companion object {
        val TAG: String = PasswordRestoredFragment::class.java.simpleName
    }

    private var _binding: FragmentErrorBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding: FragmentErrorBinding get() = _binding!!
    /**
     * Every refreshFocus call on this fragment is forwarded here, so focus behaviour comes from
     * FocusHandler.Default.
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
            ivIcon.setImageResource(R.drawable.ic_email)
            tvTitle.text = getString(R.string.register_password_restored_title)
            tvSubtitle.text = getString(R.string.register_password_restored_subtitle)
            btnFirst.text = getString(R.string.register_enter_new_password)
            // This screen has one action, so the second button of the shared layout is hidden. The
            // wrong-password screen shows it.
            btnSecond.isVisible = false

            btnFirst.setOnClickListener {
                flowViewModel.analyticService.post(EnterNewPasswordClickEvent())
                flowViewModel.sendNavigationEvent(RegisterFlowNavigateEvent.NavigateBack)
            }
        }

        // The collector gets the view's lifecycle and scope rather than the fragment's, so each
        // new view starts its own collector.
        flowViewModel.backPressedChannel.collectWithLifecycleStarted(
            viewLifecycleOwner.lifecycle,
            viewLifecycleOwner.lifecycleScope
        ) {
            flowViewModel.onEvent(RegisterFlowUserEvent.ProcessBack)
        }

        // Puts initial focus on the only visible button so key navigation starts there.
        binding.btnFirst.requestFocus()
        context?.hideKeyboard()
    }

    override fun refreshFocus(view: ViewGroup, isPrimary: Boolean) {
        focusDelegate.refreshFocus(view, isPrimary)
    }

    override fun onDestroyView() {
        // Cleared so the released view tree is not held, and so any later read of binding fails
        // fast.
        _binding = null
        super.onDestroyView()
    }
}
