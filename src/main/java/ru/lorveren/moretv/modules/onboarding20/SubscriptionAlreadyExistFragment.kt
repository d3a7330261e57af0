/*
 * Shows an onboarding screen saying a subscription already exists, with a single button that moves
 * the flow on to project selection. onViewCreated fills in the texts and wires the button, and the
 * click goes through presentNextScreen to the bone's toChooseProjects.
 */
package ru.lorveren.moretv.modules.onboarding20

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.elbenia.mobile.R

import kotlinx.android.synthetic.main.fragment_subscription_already_exist.*

import org.kodein.di.conf.KodeinGlobalAware

import ru.lorveren.moretv.common.extensions.isTablet
import ru.lorveren.moretv.ui.BaseFragment

class SubscriptionAlreadyExistFragment : BaseFragment<SubscriptionAlreadyExistBone>(), KodeinGlobalAware {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_subscription_already_exist, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A hardcoded label replaces whatever text the layout gives this button.
        chooseSubscriptionBtn.text = "Продолжить"
        // context is null when the fragment is detached, and a null context counts as not a
        // tablet, so the mobile invite text is used.
        if (context?.isTablet() == true)
            subscriptionAlreadyExistInvite.text =
                    getString(R.string.screen20_subscription_already_exist_invite_tablet)
        else
            subscriptionAlreadyExistInvite.text =
                    getString(R.string.screen20_subscription_already_exist_invite_mobile)
        chooseSubscriptionBtn.setOnClickListener {
            presentNextScreen()
        }
    }

    /**
     * Public, so the same transition can be triggered without a button click.
     */
    fun presentNextScreen() {
        bone.toChooseProjects()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
