package ru.lorveren.moretv.modules.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda
import ru.lorveren.moretv.subscription.notification.presentation.SubscriptionRestoreNotificationWidget

/**
 * The AnimatedVisibilityScope argument is unused; only the composer and the flag value i are used.
 */
internal class MainFragmentShowSubscriptionNotificationWidgetLambda1(
  private val fragment: MainFragment
) : Lambda<Unit>(3), Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
  override fun invoke(
    it: AnimatedVisibilityScope,
    composerImpl: Composer,
    i: Int
  ) {
    // Both tracing calls are skipped entirely while no composition trace is running.
    if (isTraceInProgress()) {
      traceEventStart(
          2077475025,
          i,
          -1,
          "ru.lorveren.moretv.modules.main.MainFragment.showSubscriptionNotificationWidget.<anonymous>.<anonymous>.<anonymous> (MainBone.kt:1343)"
      )
    }
    // Widget state is read from fragment.bone on each recomposition; clicks go to the bone and
    // height reports to showNotificationView.
    SubscriptionRestoreNotificationWidget(
        fragment.bone.subscriptionNotificationWidgetState,
        fragment.bone.restorePendingStateOnNotificationWidget,
        MainFragmentShowSubscriptionNotificationWidgetRef1(fragment.bone),
        MainFragmentShowSubscriptionNotificationWidgetLambda2(fragment),
        composerImpl,
        72
    )
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  }
}
