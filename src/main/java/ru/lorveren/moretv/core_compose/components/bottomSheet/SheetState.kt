/*
 * Wraps a SwipeableState whose values are SheetPosition, and offers a suspending hide and a Saver.
 * The two skip flags are stored as given and are not read within this class. The Saver keeps only
 * the current position. Restore rebuilds the state from the flags and callback passed to Saver, so
 * these must match the ones used at creation.
 */
package ru.lorveren.moretv.core_compose.components.bottomSheet

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.saveable.Saver

@ExperimentalMaterialApi
class SheetState(
    val skipPartiallyExpanded: Boolean,
    val skipPartiallyExpandedOnHiding: Boolean,
    initialPosition: SheetPosition = SheetPosition.HIDDEN,
    confirmPositionChange: (SheetPosition) -> Boolean = { true },
) {
    // confirmPositionChange can refuse a move, and its default accepts every position.
    val swipeableState = SwipeableState(
        initialValue = initialPosition,
        confirmStateChange = confirmPositionChange
    )

    /**
     * Animates the sheet to HIDDEN, suspending until the animation ends or is interrupted.
     */
    suspend fun hide() = swipeableState.animateTo(SheetPosition.HIDDEN)

    companion object {
        fun Saver(
            skipPartiallyExpanded: Boolean,
            skipPartiallyExpandedOnHiding: Boolean,
            confirmPositionChange: (SheetPosition) -> Boolean
        ): Saver<SheetState, SheetPosition> {
            // A sheet saved mid-animation restores to its current value, not to the animation
            // target.
            return Saver(
                save = { it.swipeableState.currentValue },
                restore = {
                    SheetState(
                        skipPartiallyExpanded = skipPartiallyExpanded,
                        skipPartiallyExpandedOnHiding = skipPartiallyExpandedOnHiding,
                        initialPosition = it,
                        confirmPositionChange
                    )
                }
            )
        }
    }
}
