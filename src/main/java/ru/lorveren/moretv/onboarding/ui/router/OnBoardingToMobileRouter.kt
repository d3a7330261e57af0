/*
 * Contract through which onboarding obtains the purchase selection screen it opens.
 */
package ru.lorveren.moretv.onboarding.ui.router

import com.github.terrakok.cicerone.androidx.FragmentScreen

interface OnBoardingToMobileRouter {

    val purchaseSelectionScreen: FragmentScreen
}
