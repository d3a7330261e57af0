/*
 * Its seed lambda builds a new OnBoardingMainFragment on each call.
 */
package ru.lorveren.moretv.onboardning.presentation.main

import pro.horovodovodo4ka.bones.Phalanx

class OnBoardingMainBone : Phalanx() {
    override val seed = { OnBoardingMainFragment() }
}
