/*
 * Shows the first-time screen with register and login buttons and hands each click to
 * FirstTimeViewModel. That view model receives the parent fragment's RegisterFlowViewModel, so
 * both act on the same registration flow. Back presses emitted by the flow model are turned into
 * ProcessBack events, and footer settings from the screen model show or hide the footer once they
 * are non-null. The id of the last clicked button is kept across view recreation and refocused on
 * each resume.
 */
package ru.lorveren.moretv.register_login.ui.firstTime

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.filterNotNull
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.lorveren.moretv.common.models.WinkFooterSettings
import ru.lorveren.moretv.core.utils.collectWithLifecycleStarted
import ru.lorveren.moretv.navigationtv.FocusHandler
import ru.lorveren.moretv.register_login.databinding.FragmentFirstTimeBinding
import ru.lorveren.moretv.register_login.ui.RegisterFlowUserEvent
import ru.lorveren.moretv.register_login.ui.RegisterFlowViewModel

class FirstTimeFragment : Fragment(), FocusHandler {

    companion object {
        val TAG: String = FirstTimeFragment::class.java.simpleName
    }

    private var _binding: FragmentFirstTimeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Throws if read while _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the parent fragment, so every child screen under the same parent gets one shared
     * RegisterFlowViewModel; requireParentFragment throws if this fragment has no parent.
     */
    private val flowViewModel: RegisterFlowViewModel by viewModel(ownerProducer = { requireParentFragment() })
    /**
     * The Koin parameter passes flowViewModel into the FirstTimeViewModel constructor, so creating
     * this model first resolves the shared flow model.
     */
    private val viewModel: FirstTimeViewModel by viewModel { parametersOf(flowViewModel) }

    private val focusHandler = FocusHandler.Default()
    /**
     * Being a fragment field rather than part of the binding, it outlives onDestroyView, so coming
     * back from a later screen refocuses the button that led there.
     */
    private var lastFocusedViewId: Int? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFirstTimeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnRegister.setOnClickListener {
            // Recorded before navigating, so the id is already set when onResume runs on return to
            // this screen.
            lastFocusedViewId = it.id
            viewModel.onRegisterButtonClicked()
        }
        binding.btnLogin.setOnClickListener {
            lastFocusedViewId = it.id
            viewModel.onLoginButtonClicked()
        }

        // Collection is bound to viewLifecycleOwner, so forwarding of back presses ends with this
        // view rather than with the fragment.
        flowViewModel.backPressedChannel.collectWithLifecycleStarted(viewLifecycleOwner.lifecycle, viewLifecycleOwner.lifecycleScope) {
            flowViewModel.onEvent(RegisterFlowUserEvent.ProcessBack)
        }

        // The state flow starts as null until settings load; filterNotNull skips that value, so
        // the footer keeps its layout state until real settings arrive.
        viewModel.winkFooterState
            .filterNotNull()
            .collectWithLifecycleStarted(viewLifecycleOwner.lifecycle, viewLifecycleOwner.lifecycleScope) {
                updateWinkFooter(it)
            }

    }

    override fun onResume() {
        super.onResume()
        // On a first resume with no click yet, the id becomes btnRegister's, so the register
        // button receives focus.
        if (lastFocusedViewId == null) {
            lastFocusedViewId = binding.btnRegister.id
        }
        lastFocusedViewId?.let { view?.findViewById<View>(it)?.requestFocus() }
    }

    override fun onDestroyView() {
        // Cleared so the fragment holds no views after they are destroyed; any later binding read
        // throws.
        _binding = null
        super.onDestroyView()
    }

    private fun updateWinkFooter(winkFooterSettings: WinkFooterSettings) {
        // An inactive setting hides the footer even if an earlier emission had shown it.
        if (winkFooterSettings.active) {
            binding.winkFooter.setFooterData(
                winkFooterSettings.headingText,
                winkFooterSettings.link
            )
            binding.winkFooter.isVisible = true
        } else {
            binding.winkFooter.isVisible = false
        }
    }

    override fun refreshFocus(view: ViewGroup, isPrimary: Boolean) = focusHandler.refreshFocus(view, isPrimary)
}
