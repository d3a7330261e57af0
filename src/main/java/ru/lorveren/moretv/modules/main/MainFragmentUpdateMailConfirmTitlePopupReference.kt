/*
 * Suspend-shaped adapter that hands an Int to MainFragment.updateMailConfirmTitlePopup on the
 * bound receiver.
 */
package ru.lorveren.moretv.modules.main

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.AdaptedFunctionReference

internal class MainFragmentUpdateMailConfirmTitlePopupReference(receiver: Any?) : AdaptedFunctionReference(2, receiver, MainFragment::class.java, "updateMailConfirmTitlePopup", "updateMailConfirmTitlePopup(I)V", 4),
  Function2<Int, Continuation<Unit>, Any?> {
  // Adapts the non-suspend member to a suspend function type
  override fun invoke(i: Int, continuation: Continuation<Unit>): Any? {
    (receiver as MainFragment).updateMailConfirmTitlePopup(i)
    // The member does not suspend, so Unit is returned at once and the continuation is never
    // resumed or stored.
    return Unit
  }
}
