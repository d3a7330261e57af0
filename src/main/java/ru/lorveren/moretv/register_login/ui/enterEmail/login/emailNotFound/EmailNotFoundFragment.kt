/*
 * Shows the email-not-found error screen in the shared error layout, with one button that goes
 * back to email entry. The fragment has no view model of its own. It uses RegisterFlowViewModel,
 * scoped to the parent fragment, to post analytics, send navigation events and receive back
 * presses. The view binding exists only between onCreateView and onDestroyView.
 */
package ru.lorveren.moretv.register_login.ui.enterEmail.login.emailNotFound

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
import ru.lorveren.moretv.register_login.analytics.EnterAnotherEmailClickEvent
import ru.lorveren.moretv.register_login.databinding.FragmentErrorBinding
import ru.lorveren.moretv.register_login.ui.RegisterFlowNavigateEvent
import ru.lorveren.moretv.register_login.ui.RegisterFlowUserEvent
import ru.lorveren.moretv.register_login.ui.RegisterFlowViewModel

/**
 * Focus handling comes from FocusHandler.Default through Kotlin interface delegation.
 */
class EmailNotFoundFragment : Fragment(), FocusHandler by FocusHandler.Default() {

    private var _binding: FragmentErrorBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the getter throws.
     */
    private val binding: FragmentErrorBinding get() = _binding!!

    // Shared with the parent fragment that hosts the register flow
    private val flowViewModel: RegisterFlowViewModel by viewModel(ownerProducer = { requireParentFragment() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentErrorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The shared error layout is filled with texts for this case, and the second button is
            // hidden so only one action remains.
            ivIcon.setImageResource(R.drawable.ic_error)
            tvTitle.text = getString(R.string.register_email_not_found_error_title)
            tvSubtitle.text = getString(R.string.register_email_not_found_error_subtitle)
            btnFirst.text = getString(R.string.register_enter_another_email)
            btnSecond.isVisible = false

            // Posts the analytics event first, then asks the flow to navigate back.
            btnFirst.setOnClickListener {
                flowViewModel.analyticService.post(EnterAnotherEmailClickEvent())
                flowViewModel.sendNavigationEvent(RegisterFlowNavigateEvent.NavigateBack)
            }
        }

        // Collects back presses only while the view lifecycle is started and forwards each one to
        // the flow as ProcessBack.
        flowViewModel.backPressedChannel.collectWithLifecycleStarted(
            viewLifecycleOwner.lifecycle,
            viewLifecycleOwner.lifecycleScope,
        ) {
            flowViewModel.onEvent(RegisterFlowUserEvent.ProcessBack)
        }

        // Gives the only visible button initial focus and hides the soft keyboard.
        binding.btnFirst.requestFocus()
        context?.hideKeyboard()
    }

    override fun onDestroyView() {
        // Drops the binding so the fragment holds no reference to a destroyed view.
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Clears the binding once more when the fragment itself is destroyed.
        _binding = null
        super.onDestroy()
    }

    companion object {
        /**
         * The simple class name, exposed as TAG.
         */
        val TAG: String = EmailNotFoundFragment::class.java.simpleName
    }
}
