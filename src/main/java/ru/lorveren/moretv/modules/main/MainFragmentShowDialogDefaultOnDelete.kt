package ru.lorveren.moretv.modules.main

import kotlin.jvm.internal.Lambda

/**
 * Shared no-op zero-argument callback; invoking it has no effect.
 */
internal object MainFragmentShowDialogDefaultOnDelete : Lambda<Unit>(0), Function0<Unit> {
  override fun invoke() {
  }
}
