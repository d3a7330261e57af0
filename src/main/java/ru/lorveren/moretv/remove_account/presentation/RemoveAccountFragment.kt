/*
 * Hosts the account-removal Compose screen inside a fragment. newInstance stores the subscription
 * flag in the arguments, which are read lazily when the screen is composed. The view model comes
 * from Koin, scoped to the owning bone.
 */
package ru.lorveren.moretv.remove_account.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.lorveren.moretv.core_ui_bone.BaseFragment

class RemoveAccountFragment : BaseFragment<RemoveAccountBone>() {

    private val hasSubscription: Boolean by lazy {
        // Without arguments, as after the no-argument newInstance, the flag is false.
        arguments?.getBoolean(HAS_SUBSCRIPTION) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            val bone = this@RemoveAccountFragment.bone
            // Stored in the bone's ViewModelStore, the view model lives as long as the bone, and
            // the bone's parent is passed in as its parameter.
            val viewModel = koinViewModel<RemoveAccountViewModel>(parameters = { parametersOf(bone.parentBone) }, viewModelStoreOwner = bone)
            RemoveAccountScreen(hasSubscription, viewModel)
        }
    }

    companion object {
        private const val HAS_SUBSCRIPTION = "HAS_SUBSCRIPTION"
        val TAG: String = "RemoveAccountFragment"

        fun newInstance() = RemoveAccountFragment()

        /**
         * requestKey is the subscription flag that the screen receives.
         */
        fun newInstance(requestKey: Boolean): RemoveAccountFragment {
            val fragment = RemoveAccountFragment()
            val bundleArgs = Bundle()
            bundleArgs.putBoolean(HAS_SUBSCRIPTION, requestKey)
            fragment.arguments = bundleArgs
            return fragment
        }
    }
}
