/*
 * Moves the user from the existing-subscription notice to project selection through the Cicerone
 * router.
 */
package ru.lorveren.moretv.onboarding.ui.subscriptionAlreadyExist

import androidx.lifecycle.ViewModel
import com.github.terrakok.cicerone.Router
import ru.lorveren.moretv.onboarding.ui.router.OnBoardingScreens

class SubscriptionAlreadyExistViewModel(
    private val router: Router
) : ViewModel() {

    fun toChooseProjects() {
        // This adds ChooseProjects on top of the current screen, so pressing back returns here.
        router.navigateTo(OnBoardingScreens.ChooseProjects)
    }
}
