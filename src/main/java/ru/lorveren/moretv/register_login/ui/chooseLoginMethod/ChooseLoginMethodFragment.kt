/*
 * Shows the screen for choosing a login method: two buttons whose clicks go to
 * ChooseLoginMethodViewModel, which is built with the parent fragment's RegisterFlowViewModel, so
 * this screen and its siblings share one flow state. Once the view exists, it collects two flows
 * through viewLifecycleOwner: back presses from the shared flow, which it hands back to that flow
 * as ProcessBack events, and footer settings from its own view model. The id of the last clicked
 * button is kept in a fragment field, so onResume can restore focus there, or on the email button
 * before any click.
 */
package ru.lorveren.moretv.register_login.ui.chooseLoginMethod

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import kotlinx.coroutines.flow.filterNotNull
import ru.lorveren.moretv.common.models.WinkFooterSettings
import ru.lorveren.moretv.core.utils.collectWithLifecycleStarted
import ru.lorveren.moretv.navigationtv.FocusHandler
import ru.lorveren.moretv.register_login.databinding.FragmentChooseLoginMethodBinding
import ru.lorveren.moretv.register_login.ui.RegisterFlowUserEvent
import ru.lorveren.moretv.register_login.ui.RegisterFlowViewModel

class ChooseLoginMethodFragment : Fragment(), FocusHandler by FocusHandler.Default() {
    private var _binding: FragmentChooseLoginMethodBinding? = null
    /**
     * Valid only while _binding is set (from onCreateView until onDestroyView); any other access
     * throws.
     */
    private val binding get() = _binding!!

    /**
     * This field lives on the fragment rather than the binding, so it survives onDestroyView and
     * lets onResume refocus the same button after the view is rebuilt.
     */
    private var lastFocusedViewId: Int? = null

    /**
     * The parent fragment owns this view model, so every child screen gets the same instance. If
     * the fragment has no parent fragment, requireParentFragment throws.
     */
    private val flowViewModel: RegisterFlowViewModel by viewModel(
        ownerProducer = { requireParentFragment() }
    )
    /**
     * parametersOf hands the shared flow view model to Koin, which passes it into
     * ChooseLoginMethodViewModel's constructor.
     */
    private val viewModel: ChooseLoginMethodViewModel by viewModel { parametersOf(flowViewModel) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChooseLoginMethodBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnByEmail.setOnClickListener {
            lastFocusedViewId = it.id
            viewModel.onLoginByEmailButtonClicked()
        }

        binding.btnByCode.setOnClickListener {
            lastFocusedViewId = it.id
            viewModel.onLoginByCodeButtonClicked()
        }

        // Each emitted back press becomes a ProcessBack event on the shared flow. Collection is
        // tied to the view's lifecycle, so it ends when the view is destroyed.
        flowViewModel.backPressedChannel.collectWithLifecycleStarted(
            viewLifecycleOwner.lifecycle,
            viewLifecycleOwner.lifecycleScope
        ) {
            flowViewModel.onEvent(RegisterFlowUserEvent.ProcessBack)
        }

        // filterNotNull skips the state's initial null, so the footer is not touched until
        // settings are loaded.
        viewModel.winkFooterState.filterNotNull()
            .collectWithLifecycleStarted(viewLifecycleOwner.lifecycle, viewLifecycleOwner.lifecycleScope) {
                updateWinkFooter(it)
            }

        with(binding) {
            ivIcon.visibility = View.VISIBLE
            tvTitle.visibility = View.VISIBLE

            tvSubtitle.visibility = View.VISIBLE

            btnByEmail.visibility = View.VISIBLE
            btnByEmail.requestFocus()

            btnByCode.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()

        // On the first resume with no click yet, the email button becomes the default focus
        // target.
        if (lastFocusedViewId == null) {
            lastFocusedViewId = binding.btnByEmail.id
        }
        lastFocusedViewId?.let { view?.findViewById<View>(it)?.requestFocus() }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    /**
     * An active footer gets its heading and link and is shown. Otherwise it is set to GONE, so it
     * takes no layout space.
     */
    private fun updateWinkFooter(winkFooterSettings: WinkFooterSettings) {
        if (winkFooterSettings.active) {
            binding.winkFooter.setFooterData(
                title = winkFooterSettings.headingText,
                link = winkFooterSettings.link
            )
            binding.winkFooter.visibility = View.VISIBLE
        } else {
            binding.winkFooter.visibility = View.GONE
        }
    }

    companion object {
        val TAG: String = "FirstTimeFragment"
    }
}
