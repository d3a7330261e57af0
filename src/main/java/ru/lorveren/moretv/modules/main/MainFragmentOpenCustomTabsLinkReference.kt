/*
 * Adapts the non-suspending MainFragment.openCustomTabsLink to a suspend-shaped Function2 that
 * takes a String and a continuation.
 */
package ru.lorveren.moretv.modules.main

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.AdaptedFunctionReference

internal class MainFragmentOpenCustomTabsLinkReference(receiver: Any?) : AdaptedFunctionReference(2, receiver, MainFragment::class.java, "openCustomTabsLink", "openCustomTabsLink(Ljava/lang/String;)V", 4),
  Function2<String, Continuation<Unit>, Any?> {
  // Adapts the non-suspend member to a suspend function type
  override fun invoke(s: String, continuation: Continuation<Unit>): Any? {
    (receiver as MainFragment).openCustomTabsLink(s)
    // Unit is returned at once, never COROUTINE_SUSPENDED, so the continuation is never used.
    return Unit
  }
}
