/*
 * Navigation node that seeds one UserAlarmFragment instance and owns a ViewModelStore, without
 * overriding onOrphaned to clear it.
 */
package ru.lorveren.moretv.presentation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import pro.horovodovodo4ka.bones.Phalanx

@Suppress("unused")
class UserAlarmBone : Phalanx(), ViewModelStoreOwner {

    private val fragment = UserAlarmFragment()

    override val seed: () -> UserAlarmFragment = { fragment }

    override val viewModelStore: ViewModelStore = ViewModelStore()
}
