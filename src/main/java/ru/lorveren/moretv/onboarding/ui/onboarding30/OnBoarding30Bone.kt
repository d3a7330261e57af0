/*
 * A navigation node whose seed builds OnBoarding30Fragment and which owns a ViewModelStore,
 * scoping view models to this object.
 */
package ru.lorveren.moretv.onboarding.ui.onboarding30

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import pro.horovodovodo4ka.bones.Phalanx

class OnBoarding30Bone : Phalanx(), ViewModelStoreOwner {

    override val viewModelStore = ViewModelStore()
    override val seed: () -> OnBoarding30Fragment = {
        OnBoarding30Fragment.newInstance()
    }
}
