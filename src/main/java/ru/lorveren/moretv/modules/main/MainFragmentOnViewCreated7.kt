/*
 * Bound two-argument reference wrapping the suspend MainFragment.updateButtonSubscribe as a
 * Function2 that takes a ButtonSubscribe and a continuation, letting it be passed where a suspend
 * function value is expected.
 */
package ru.lorveren.moretv.modules.main

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl
import ru.lorveren.moretv.common.models.ButtonSubscribe

internal class MainFragmentOnViewCreated7(receiver: Any?) : FunctionReferenceImpl(2, receiver, MainFragment::class.java, "updateButtonSubscribe", "updateButtonSubscribe(Lru/lorveren/moretv/common/models/ButtonSubscribe;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
  Function2<ButtonSubscribe, Continuation<Unit>, Any?> {
  // Runs the suspend member on the caller's continuation
  override fun invoke(subscribe: ButtonSubscribe, continuation: Continuation<Unit>): Any? {
    val fragment = receiver as MainFragment
    // The result is either COROUTINE_SUSPENDED, with the continuation resumed when the update
    // completes, or the member's own return value when it finishes without suspending.
    return suspend { fragment.updateButtonSubscribe(subscribe) }.startCoroutineUninterceptedOrReturn(continuation)
  }
}
