/*
 * Suspend-shaped adapter that passes a Boolean to MainFragment.showHideButtonSubscribe on the
 * bound receiver and finishes within the call.
 */
package ru.lorveren.moretv.modules.main

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.AdaptedFunctionReference

internal class MainFragmentShowHideButtonSubscribeReference(receiver: Any?) : AdaptedFunctionReference(2, receiver, MainFragment::class.java, "showHideButtonSubscribe", "showHideButtonSubscribe(Z)V", 4),
  Function2<Boolean, Continuation<Unit>, Any?> {
  // Adapts the non-suspend member to a suspend function type
  override fun invoke(z: Boolean, continuation: Continuation<Unit>): Any? {
    (receiver as MainFragment).showHideButtonSubscribe(z)
    // Because the member does not suspend, Unit is returned directly and the continuation is left
    // untouched.
    return Unit
  }
}
