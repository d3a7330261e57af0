/*
 * Shows the proxy paywall and swaps its child screen inside one container according to the view
 * model's paywall type state. The view model is taken from the owning bone's store with the bone
 * as a parameter, so it outlives this fragment's view. Each state either replaces the child with
 * the Wink or base paywall and adds that swap to the back stack, or removes the current child.
 * Back presses are forwarded to the view model.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import ru.lorveren.moretv.navigationtv.FocusHandler
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation.childs.BasePaywallFragment
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation.childs.WinkPaywallFragment
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation.states.ProxyPaywallTypeState
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.databinding.FragmentProxyPaywallBinding

class ProxyPaywallFragment : BaseFragment<ProxyPaywallBone>(), KoinComponent, FocusHandler {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the destroyed view hierarchy is not
     * kept alive.
     */
    private var _binding: FragmentProxyPaywallBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    private val viewModel by viewModel<ProxyPaywallViewModel>(
        ownerProducer = { bone },
        parameters = { parametersOf(bone) }
    )

    private val focusDelegate: FocusHandler = FocusHandler.Default()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentProxyPaywallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Collected in the view lifecycle scope, so updates stop once the view is destroyed and
        // binding would throw.
        viewModel.paywallTypeState
            .onEach {
                when (it) {
                    is ProxyPaywallTypeState.Undefine -> childFragmentManager.beginTransaction().apply {
                        // If the container holds no child, the transaction is committed with
                        // nothing in it.
                        this@ProxyPaywallFragment.childFragmentManager.findFragmentById(
                            this@ProxyPaywallFragment.binding.fragmentContainerView.id
                        )?.let {
                            remove(it)
                        }
                    }.commit()
                    is ProxyPaywallTypeState.ShowWinkPaywall -> showWinkPaywall()
                    is ProxyPaywallTypeState.ShowBasePaywall -> showBasePaywall()
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun processBackPress(): Boolean {
        viewModel.moveBack()
        return false
    }

    private fun showWinkPaywall() {
        childFragmentManager.beginTransaction().apply {
            replace(this@ProxyPaywallFragment.binding.fragmentContainerView.id, WinkPaywallFragment())
            // Every show adds a back stack entry, so repeated states stack several entries under
            // the same tag.
            addToBackStack(WinkPaywallFragment.TAG)
        }.commit()
    }

    private fun showBasePaywall() {
        childFragmentManager.beginTransaction().apply {
            replace(this@ProxyPaywallFragment.binding.fragmentContainerView.id, BasePaywallFragment())
            addToBackStack(BasePaywallFragment.TAG)
        }.commit()
    }

    /**
     * Focus handling is delegated to the default FocusHandler implementation.
     */
    override fun refreshFocus(view: ViewGroup, isPrimary: Boolean) {
        focusDelegate.refreshFocus(view, isPrimary)
    }
}
