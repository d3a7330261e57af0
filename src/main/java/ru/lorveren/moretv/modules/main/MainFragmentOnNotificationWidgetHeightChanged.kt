/*
 * Forwards the widget's reported height to the bone, always asking for the notification view to be
 * shown at that height.
 */
package ru.lorveren.moretv.modules.main

import kotlin.jvm.internal.Lambda

internal class MainFragmentOnNotificationWidgetHeightChanged(
  private val fragment: MainFragment
) : Lambda<Unit>(1), Function1<Int, Unit> {
  override fun invoke(height: Int) {
    fragment.bone.showNotificationView(true,height)
  }
}
