/*
 * Overlay states: Active, which carries the autoHide flag, then Inactive and Block. Two Active
 * values with the same flag compare equal.
 */
package ru.lorveren.moretv.common.modules.player.types

sealed class OverlayActiveness
{
    class Active(val autoHide: Boolean) : OverlayActiveness()
    {
        override fun equals(other: Any?): Boolean = other is Active && autoHide == other.autoHide

        override fun toString(): String = "Active-autoHide:$autoHide"

        /**
         * A constant hash agrees with equals, since equal Active values always share it.
         */
        override fun hashCode(): Int = 1
    }

    object Inactive : OverlayActiveness()
    {
        override fun equals(other: Any?): Boolean = other is Inactive

        override fun hashCode(): Int = 0

        override fun toString(): String = "Inactive"
    }

    object Block : OverlayActiveness()
    {
        override fun equals(other: Any?): Boolean = other is Block

        override fun hashCode(): Int = 2

        override fun toString(): String = "Block"
    }
}
