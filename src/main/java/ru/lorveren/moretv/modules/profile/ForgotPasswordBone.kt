package ru.lorveren.moretv.modules.profile

import pro.horovodovodo4ka.bones.Phalanx
import pro.horovodovodo4ka.bones.extensions.goBack

class ForgotPasswordBone(val userEmail: String) : Phalanx() {

    /**
     * Each call builds a new fragment, which reads userEmail from this bone.
     */
    override val seed = { ForgotPassword() }

    // Handled by returning to the previous screen
    fun goToEnterNewPassword() {
        goBack()
    }
}
