/*
 * Bound two-argument reference exposing the suspend MainFragment.updateButtonSubscribe as a
 * Function2 of the button model plus a continuation, which is the JVM shape of a suspend function
 * type.
 */
package ru.lorveren.moretv.modules.main

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl
import ru.lorveren.moretv.common.models.ButtonSubscribe

internal class MainFragmentOnViewCreated4(receiver: Any?) : FunctionReferenceImpl(2, receiver, MainFragment::class.java, "updateButtonSubscribe", "updateButtonSubscribe(Lru/lorveren/moretv/common/models/ButtonSubscribe;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
  Function2<ButtonSubscribe, Continuation<Unit>, Any?> {
  // Runs the suspend member on the caller's continuation
  override fun invoke(subscribe: ButtonSubscribe, continuation: Continuation<Unit>): Any? {
    val fragment = receiver as MainFragment
    // If the member suspends, this returns COROUTINE_SUSPENDED and resumes the caller's
    // continuation later; otherwise it returns the member's result directly.
    return suspend { fragment.updateButtonSubscribe(subscribe) }.startCoroutineUninterceptedOrReturn(continuation)
  }
}
