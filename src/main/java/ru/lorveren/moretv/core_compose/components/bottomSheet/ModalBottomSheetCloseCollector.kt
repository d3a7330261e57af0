/*
 * Flow collector that calls the close callback once for every Unit emitted into it.
 */
package ru.lorveren.moretv.core_compose.components.bottomSheet

import kotlinx.coroutines.flow.FlowCollector

class ModalBottomSheetCloseCollector(
    private val closeSheet: () -> Unit,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        closeSheet()
    }
}
