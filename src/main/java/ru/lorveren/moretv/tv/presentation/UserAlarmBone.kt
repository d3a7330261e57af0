/*
 * A navigation bone that creates the alarm dialog once and owns the ViewModelStore that the
 * dialog's view model is kept in.
 */
package ru.lorveren.moretv.tv.presentation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.component.KoinComponent
import pro.horovodovodo4ka.bones.Phalanx

internal class UserAlarmBone : Phalanx(), KoinComponent, ViewModelStoreOwner {

    override val viewModelStore: ViewModelStore = ViewModelStore()

    /**
     * seed is a lambda, so it reads fragment only when it is called, after the property below has
     * been initialized.
     */
    override val seed = { fragment }
    private val fragment = UserAlarmDialog()

}
