/*
 * Maps the onboarding destinations to fragments for Cicerone navigation. Each screen is a
 * singleton object, but every navigation creates a new fragment instance.
 */
package ru.lorveren.moretv.onboarding.ui.router

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.lorveren.moretv.onboarding.ui.chooseProjects.ChooseProjectsFragment
import ru.lorveren.moretv.onboarding.ui.subscriptionAlreadyExist.SubscriptionAlreadyExistFragment

internal object OnBoardingScreens {

    object ChooseProjects : FragmentScreen {
        /**
         * The supplied FragmentFactory is not used; the fragment comes from its own newInstance,
         * so factory-based construction never applies here.
         */
        override fun createFragment(factory: FragmentFactory): Fragment {
            return ChooseProjectsFragment.newInstance()
        }
    }

    object SubscriptionAlreadyExist : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment {
            return SubscriptionAlreadyExistFragment.newInstance()
        }
    }
}
