/*
 * Downstream wrapper that drops products whose isTrialType is false. Matching products are
 * forwarded unchanged and in their original order.
 */
package ru.lorveren.moretv.modules.main

import kotlinx.coroutines.flow.FlowCollector
import ru.lorveren.moretv.purchase_api.models.Product

internal class MainFragmentTrialProductFilterCollector(
  private val thisUnsafeFlow: FlowCollector<Product>
) : FlowCollector<Product> {
  override suspend fun emit(value: Product) {
    // Only trial products are passed on
    if (value.isTrialType) {
      thisUnsafeFlow.emit(value)
    }
  }
}
