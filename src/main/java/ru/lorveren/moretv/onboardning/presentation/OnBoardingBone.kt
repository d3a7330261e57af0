package ru.lorveren.moretv.onboardning.presentation

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.Spine
import pro.horovodovodo4ka.bones.extensions.processBackPress

class OnBoardingBone(
    root: Bone,
) : Spine(
    root = root,
) {
    init {
        persistSibling = true
    }

    private var lastExitTry = 0L

    // Returns true when the back press should close the screen: a second press within the delay.
    fun processBack(preExitCallback: () -> Unit): Boolean {

        // When processBackPress() returns false, the press never counts toward exit and the timer
        // is left unchanged.
        if (processBackPress().not()) return false

        val previousExitTry = lastExitTry
        lastExitTry = System.currentTimeMillis()
        // lastExitTry starts at 0, so the first press always gives the hint. Presses at t and
        // t+2000 exit; at t+4000 the hint shows again.
        if (lastExitTry - previousExitTry > BACK_DELAY_MS) {
            preExitCallback()
            return false
        }
        return true
    }

    private companion object {
        const val BACK_DELAY_MS = 3000L
    }
}
