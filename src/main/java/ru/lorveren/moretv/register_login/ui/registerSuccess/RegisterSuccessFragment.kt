/*
 * Shows the registration-success screen inside the parent register flow and lets the user leave
 * it. Both the Continue button and back presses collected from the shared flow view model go
 * through finishRegisterFlow, so either one ends the whole flow with a success event rather than
 * stepping back. The view binding exists only from onCreateView until onDestroyView.
 */
package ru.lorveren.moretv.register_login.ui.registerSuccess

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
import ru.lorveren.moretv.register_login.databinding.FragmentRegisteredSuccessfulBinding
import ru.lorveren.moretv.register_login.ui.RegisterFlowNavigateEvent
import ru.lorveren.moretv.register_login.ui.RegisterFlowViewModel

class RegisterSuccessFragment : Fragment(), FocusHandler by FocusHandler.Default() {

    private var _binding: FragmentRegisteredSuccessfulBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only use it while the view
     * exists.
     */
    private val binding get() = _binding!!

    // Shared with the parent flow fragment
    private val flowViewModel: RegisterFlowViewModel by viewModel(ownerProducer = { requireParentFragment() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRegisteredSuccessfulBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnContinue.setOnClickListener {
            finishRegisterFlow()
        }

        // Runs in the view lifecycle's scope, so the collector is cancelled with the view; a back
        // press here finishes the flow instead of returning to the previous step.
        flowViewModel.backPressedChannel.collectWithLifecycleStarted(viewLifecycleOwner.lifecycle, viewLifecycleOwner.lifecycleScope) {
            finishRegisterFlow()
        }

        // Gives the Continue button initial focus so it can be pressed without moving focus to it
        // first.
        binding.btnContinue.requestFocus()
        context?.hideKeyboard()
    }

    private fun finishRegisterFlow() {
        flowViewModel.sendNavigationEvent(RegisterFlowNavigateEvent.FinishFlowWithRegisterSuccess)
    }

    override fun onDestroyView() {
        // Dropping the binding releases the view hierarchy, which the fragment can outlive.
        _binding = null
        super.onDestroyView()
    }

    companion object {
        val TAG = "RegisterSuccessFragment"
    }
}
