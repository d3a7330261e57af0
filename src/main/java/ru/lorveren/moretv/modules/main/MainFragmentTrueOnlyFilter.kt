/*
 * Boolean flow that passes on only true values by wrapping each downstream collector; false values
 * produce no emission.
 */
package ru.lorveren.moretv.modules.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MainFragmentTrueOnlyFilter(
  private val thisUnsafeTransformInlined: Flow<Boolean>
) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    thisUnsafeTransformInlined.collect(MainFragmentTrueOnlyFilterCollector(collector))
  }
}
