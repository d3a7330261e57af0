/*
 * Navigation node for the register/login flow whose seed builds a RegisterFlowFragment. Each
 * finish method first leaves via goBack, then runs its optional success callback.
 */
package ru.lorveren.moretv.register_login.ui

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.extensions.goBack

import ru.lorveren.moretv.common.types.UsersAlarmsFirstLvlBone

class RegisterFlowBone(
    private val onRegisterSuccess: (() -> Unit)? = null,
    private val onLoginSuccess: (() -> Unit)? = null,
    private var closeCallback: (() -> Unit)? = null,
) : Bone(), UsersAlarmsFirstLvlBone {
    override val seed = { RegisterFlowFragment() }

    fun finishFlowWithRegisterSuccess() {
        this.goBack()
        onRegisterSuccess?.invoke()
    }

    fun finishFlowWithLoginSuccess() {
        this.goBack()
        onLoginSuccess?.invoke()
    }

    /**
     * The close callback is a null-safe call, so passing no callback makes orphaning do nothing
     * extra.
     */
    override fun onOrphaned() {
        super.onOrphaned()
        closeCallback?.invoke()
    }
}
