/*
 * Records the first subscribe-button click on the fragment and advances the popup priority once.
 * Later invocations do nothing while the flag stays true.
 */
package ru.lorveren.moretv.modules.main

import kotlin.jvm.internal.Lambda

internal class MainFragmentMarkButtonSubscribeClicked(private val fragment: MainFragment) : Lambda<Unit>(0), Function0<Unit> {
  override fun invoke() {
    if (!fragment.isButtonSubscribeClicked) {
      fragment.isButtonSubscribeClicked = true

      fragment.popupPriorityRepository.nextPopupPriority()
    }
  }
}
