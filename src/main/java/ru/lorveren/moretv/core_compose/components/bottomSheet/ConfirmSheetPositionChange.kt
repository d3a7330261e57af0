/*
 * Approves every requested sheet position change by returning true for any position.
 */
package ru.lorveren.moretv.core_compose.components.bottomSheet

object ConfirmSheetPositionChange : (SheetPosition) -> Boolean {
    override fun invoke(position: SheetPosition): Boolean {
        return true
    }
}
