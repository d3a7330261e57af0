/*
 * Host contract that the popup view model drives: subclasses implement closing the dialog and
 * opening the paywall, and the coroutine scope is delegated to EntityScope.
 */
package ru.lorveren.moretv.avod.common.presentation

import kotlinx.coroutines.CoroutineScope
import pro.horovodovodo4ka.bones.Phalanx
import ru.lorveren.moretv.common.utils.EntityScope

abstract class AvodPopupBone: Phalanx(), CoroutineScope by EntityScope() {
    abstract fun closeDialog()
    abstract fun openPaywall()
}
