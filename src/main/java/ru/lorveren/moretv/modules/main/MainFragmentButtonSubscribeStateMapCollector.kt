/*
 * Receives products from the upstream flow but ignores their contents. It forwards whatever
 * fragment.bone.buttonSubscribeState holds when each one arrives, passing a null state through
 * unchanged.
 */
package ru.lorveren.moretv.modules.main

import kotlinx.coroutines.flow.FlowCollector
import ru.lorveren.moretv.common.models.ButtonSubscribe
import ru.lorveren.moretv.purchase_api.models.Product

internal class MainFragmentButtonSubscribeStateMapCollector(
  private val thisUnsafeFlow: FlowCollector<ButtonSubscribe?>,
  private val fragment: MainFragment
) : FlowCollector<Product> {
  override suspend fun emit(value: Product) {
    // Each product is mapped to the current subscribe button state
    thisUnsafeFlow.emit(fragment.bone.buttonSubscribeState.value)
  }
}
