/*
 * Suspend-shaped adapter that forwards a Boolean to MainFragment.showEmailPopup on the bound
 * receiver and completes synchronously.
 */
package ru.lorveren.moretv.modules.main

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.AdaptedFunctionReference

internal class MainFragmentShowEmailPopupReference(receiver: Any?) : AdaptedFunctionReference(2, receiver, MainFragment::class.java, "showEmailPopup", "showEmailPopup(Z)V", 4),
  Function2<Boolean, Continuation<Unit>, Any?> {
  // Adapts the non-suspend member to a suspend function type
  override fun invoke(z: Boolean, continuation: Continuation<Unit>): Any? {
    (receiver as MainFragment).showEmailPopup(z)
    // Unit is returned immediately rather than COROUTINE_SUSPENDED, so the continuation argument
    // is ignored.
    return Unit
  }
}
