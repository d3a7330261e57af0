/*
 * Onboarding root spine that sets persistSibling and adds a double-press check to back handling.
 * When processBackPress returns true, a press within 3000 ms of the previous one returns true;
 * otherwise preExitCallback runs and false is returned. Because lastExitTry starts at 0, the first
 * such press always runs the callback.
 */
package ru.lorveren.moretv.modules.onboarding

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.Spine
import pro.horovodovodo4ka.bones.extensions.processBackPress

class OnBoardingRootBone(root: Bone) : Spine(root) {

    init {
        persistSibling = true
    }

    private var lastExitTry: Long = 0

    fun processBack(preExitCallback: () -> Unit): Boolean {
        if (processBackPress()) {
            val lastWas = lastExitTry
            lastExitTry = System.currentTimeMillis()

            if ((lastExitTry - lastWas) > 3000) {
                preExitCallback()
            } else {
                return true
            }
        }
        return false
    }
}
