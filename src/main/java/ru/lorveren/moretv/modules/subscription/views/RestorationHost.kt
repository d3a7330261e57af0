/*
 * Host used by RestorationManager: it presents a login flow over a given bone, dismisses that flow
 * once an auth result arrives, and maps long tasks onto ProgressBone's lock and unlock. The
 * presented stack is kept in loginFinger from routeToLogin until authResultReceived.
 */
package ru.lorveren.moretv.modules.subscription.views

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.Finger
import pro.horovodovodo4ka.bones.extensions.dismiss
import pro.horovodovodo4ka.bones.extensions.present

import ru.lorveren.moretv.common.services.authService.RegistrationContext
import ru.lorveren.moretv.common.services.purchaseservice.restoration.RestorationManager
import ru.lorveren.moretv.modules.profile.LoginBone
import ru.lorveren.moretv.navigation.NavigationStack
import ru.lorveren.moretv.ui.ProgressBone

class RestorationHost() : RestorationManager.Host {

    private var loginFinger: Finger? = null

    override fun routeToLogin(
        from: Bone,
        registrationContext: RegistrationContext,
        loginCancelled: () -> Unit
    ) {

        val bone = LoginBone(registrationContext)

        // Wrapping LoginBone in a NavigationStack lets back presses pop inner login screens first.
        val loginBone = object : NavigationStack(bone) {
            override fun goBack(): Boolean {
                // nothing left to pop inside the stack: the user backed out of login
                if (!super.goBack()) loginCancelled()
                // Back is always reported as handled, so it never passes further up from this
                // stack.
                return true
            }
        }

        loginBone.persistSibling = true

        from.present(loginBone)
        // Remembered so authResultReceived can dismiss this exact stack.
        loginFinger = loginBone
    }

    override fun authResultReceived() {
        loginFinger?.dismiss()
        // Cleared so a repeated auth result does nothing.
        loginFinger = null
    }

    override suspend fun enteringLongTask() {
        // Stays locked until exitingLongTask unlocks it.
        ProgressBone.lock()
    }

    override suspend fun exitingLongTask() {
        ProgressBone.unlock()
    }
}
