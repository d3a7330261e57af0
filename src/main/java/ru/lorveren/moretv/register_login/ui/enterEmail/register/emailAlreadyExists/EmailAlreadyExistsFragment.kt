/*
 * Error screen for an email that is already registered, built on the generic error layout with one
 * visible button. The button posts an analytics event and asks the shared RegisterFlowViewModel,
 * scoped to the parent fragment, to navigate back. Back presses from the flow's backPressedChannel
 * become ProcessBack events while this view exists. The view binding lives only between
 * onCreateView and onDestroyView.
 */
package ru.lorveren.moretv.register_login.ui.enterEmail.register.emailAlreadyExists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.lorveren.moretv.common.extensions.hideKeyboard
import ru.lorveren.moretv.core.utils.collectWithLifecycleStarted
import ru.lorveren.moretv.navigationtv.FocusHandler
import ru.lorveren.moretv.register_login.R
import ru.lorveren.moretv.register_login.analytics.RegisterEnterAnotherEmailClickEvent
import ru.lorveren.moretv.register_login.databinding.FragmentErrorBinding
import ru.lorveren.moretv.register_login.ui.RegisterFlowNavigateEvent
import ru.lorveren.moretv.register_login.ui.RegisterFlowUserEvent
import ru.lorveren.moretv.register_login.ui.RegisterFlowViewModel

class EmailAlreadyExistsFragment : Fragment(), FocusHandler by FocusHandler.Default() {

    companion object {
        /**
         * The class's simple name, usable as a fragment tag.
         */
        val TAG: String = EmailAlreadyExistsFragment::class.java.simpleName
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding does not outlive the
     * fragment's view.
     */
    private var _binding: FragmentErrorBinding? = null

    /**
     * Throws if used while _binding is null, i.e. before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    // Shared with the parent fragment that hosts the registration flow
    private val flowViewModel: RegisterFlowViewModel by viewModel(
        ownerProducer = { requireParentFragment() }
    )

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
        binding.apply {
            ivIcon.setImageResource(R.drawable.ic_error)
            tvTitle.text = getString(R.string.register_email_already_exists_error)
            tvSubtitle.text =
                getString(R.string.register_email_already_exists_error_subtitle)
            btnFirst.also {
                it.setText(getString(R.string.register_enter_another_email))
            }
            // Only the first button is used on this screen.
            btnSecond.visibility = View.GONE
            btnFirst.setOnClickListener {
                flowViewModel.analyticService.post(RegisterEnterAnotherEmailClickEvent())
                flowViewModel.sendNavigationEvent(RegisterFlowNavigateEvent.NavigateBack)
            }
        }

        // Collection is tied to the view's lifecycle and scope, so it stops with the view rather
        // than the fragment.
        flowViewModel.backPressedChannel.collectWithLifecycleStarted(
            viewLifecycleOwner.lifecycle,
            viewLifecycleOwner.lifecycleScope
        ) {
            flowViewModel.onEvent(RegisterFlowUserEvent.ProcessBack)
        }

        // Gives the single visible button initial focus and hides the soft keyboard if a context
        // is still attached.
        binding.btnFirst.requestFocus()
        context?.hideKeyboard()
    }

    override fun onDestroyView() {
        // Cleared before calling super, after which any access through binding throws.
        _binding = null
        super.onDestroyView()
    }
}
