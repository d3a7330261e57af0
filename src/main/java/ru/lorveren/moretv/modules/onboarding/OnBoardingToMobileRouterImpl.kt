/*
 * Gives onboarding the purchase selection screen as a Cicerone FragmentScreen that creates
 * PurchaseSelectionFragment.
 */
package ru.lorveren.moretv.modules.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import com.github.terrakok.cicerone.androidx.FragmentScreen

import ru.lorveren.moretv.onboarding.ui.router.OnBoardingToMobileRouter

class OnBoardingToMobileRouterImpl : OnBoardingToMobileRouter {

    override val purchaseSelectionScreen: FragmentScreen
        get() = object : FragmentScreen {
            override fun createFragment(factory: FragmentFactory): Fragment {
                return PurchaseSelectionFragment.newInstance()
            }
        }
}
