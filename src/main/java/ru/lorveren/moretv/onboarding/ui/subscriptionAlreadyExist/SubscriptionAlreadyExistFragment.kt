/*
 * Shows the notice that a subscription already exists and offers a button to continue. The layout
 * is inflated by the Fragment constructor and bound afterwards. The invite text depends on whether
 * the device is a tablet. A tap hands navigation to the view model, so the fragment never touches
 * the router itself.
 */
package ru.lorveren.moretv.onboarding.ui.subscriptionAlreadyExist

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.lorveren.moretv.common.extensions.isTablet
import ru.lorveren.moretv.onboarding.R
import ru.lorveren.moretv.onboarding.databinding.FragmentSubscriptionAlreadyExistBinding

internal class SubscriptionAlreadyExistFragment : Fragment(R.layout.fragment_subscription_already_exist) {

    /**
     * BIND attaches to the view that the constructor's layout id has already inflated, so binding
     * is valid only between onViewCreated and the destruction of the view.
     */
    private val binding: FragmentSubscriptionAlreadyExistBinding by viewBinding(CreateMethod.BIND)
    private val viewModel: SubscriptionAlreadyExistViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button label is set in code, which overrides any text given in the layout.
        binding.chooseSubscriptionBtn.text = getString(R.string.subscription_already_exist_next)
        // If the context is null, the comparison is false and the phone text is used.
        if (context?.isTablet() == true) {
            binding.subscriptionAlreadyExistInvite.text = getString(R.string.subscription_invite_already_exist_text_tablet_20)
        } else {
            binding.subscriptionAlreadyExistInvite.text = getString(R.string.subscription_invite_already_exist_text_20)
        }
        // The listener is reattached whenever the view is recreated, because the old view and its
        // listener are discarded.
        binding.chooseSubscriptionBtn.setOnClickListener { presentNextScreen() }
    }

    private fun presentNextScreen() {
        viewModel.toChooseProjects()
    }

    companion object {

        fun newInstance(): SubscriptionAlreadyExistFragment = SubscriptionAlreadyExistFragment()
    }
}
