/*
 * Declares the bone whose seed lambda builds a new MainOnBoardingFragment each call.
 */
package ru.lorveren.moretv.onboarding_final.presentation.fragments

import pro.horovodovodo4ka.bones.Phalanx

class MainOnBoardingBone : Phalanx() {
    override val seed: () -> MainOnBoardingFragment = { MainOnBoardingFragment() }
}
