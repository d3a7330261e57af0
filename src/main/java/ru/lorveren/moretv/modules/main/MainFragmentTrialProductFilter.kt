/*
 * Filters a Product flow down to trial products. Each collect wraps the downstream collector, so
 * the upstream flow is collected anew for every subscriber.
 */
package ru.lorveren.moretv.modules.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.lorveren.moretv.purchase_api.models.Product

internal class MainFragmentTrialProductFilter(
  private val thisUnsafeTransformInlined: Flow<Product>
) : Flow<Product> {
  override suspend fun collect(collector: FlowCollector<Product>) {
    thisUnsafeTransformInlined.collect(MainFragmentTrialProductFilterCollector(collector))
  }
}
