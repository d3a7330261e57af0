/*
 * Collector that forwards true and silently drops false, so downstream sees a run of identical
 * true values.
 */
package ru.lorveren.moretv.modules.main

import kotlinx.coroutines.flow.FlowCollector

internal class MainFragmentTrueOnlyFilterCollector(
  private val thisUnsafeFlow: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
  override suspend fun emit(value: Boolean) {
    // Only true values are passed on
    if (value) {
      thisUnsafeFlow.emit(value)
    }
  }
}
