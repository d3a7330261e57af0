/*
 * Bone whose seed lambda builds a new OnBoardingDialog fragment on each call.
 */
package ru.lorveren.moretv.ui

import pro.horovodovodo4ka.bones.DialogBone

class OnBoardingDialogBone : DialogBone() {
    override val seed = { OnBoardingDialog() }
}
