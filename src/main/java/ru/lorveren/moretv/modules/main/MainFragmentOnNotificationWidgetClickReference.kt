/*
 * Bound one-argument function reference that forwards a SubscriptionWidgetClickAction to
 * onNotificationWidgetClick on the MainBone receiver supplied at construction.
 */
package ru.lorveren.moretv.modules.main

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.lorveren.moretv.subscription.notification.presentation.SubscriptionWidgetClickAction

internal class MainFragmentOnNotificationWidgetClickReference(receiver: Any?) : FunctionReferenceImpl(1, receiver, MainBone::class.java, "onNotificationWidgetClick", "onNotificationWidgetClick(Lru/lorveren/moretv/subscription/notification/presentation/SubscriptionWidgetClickAction;)V", 0),
  Function1<SubscriptionWidgetClickAction, Any?> {
  /**
   * The receiver is cast to MainBone on every call, so a receiver of any other type fails here
   * rather than at construction.
   */
  override fun invoke(action: SubscriptionWidgetClickAction) {
    (receiver as MainBone).onNotificationWidgetClick(action)
  }
}
