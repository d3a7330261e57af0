/*
 * Adapts a Flow of Product into a Flow of nullable ButtonSubscribe. Each collect call wraps the
 * downstream collector so that every upstream product triggers one emission of the fragment's
 * button state at that moment.
 */
package ru.lorveren.moretv.modules.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.lorveren.moretv.common.models.ButtonSubscribe
import ru.lorveren.moretv.purchase_api.models.Product

internal class MainFragmentButtonSubscribeStateMap(
  private val thisUnsafeTransformInlined: Flow<Product>,
  private val fragment: MainFragment
) : Flow<ButtonSubscribe?> {
  override suspend fun collect(collector: FlowCollector<ButtonSubscribe?>) {
    thisUnsafeTransformInlined.collect(MainFragmentButtonSubscribeStateMapCollector(collector, fragment))
  }
}
