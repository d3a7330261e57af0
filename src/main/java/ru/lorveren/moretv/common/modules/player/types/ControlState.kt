/*
 * Immutable control state: visibility plus a value and its maximum.
 */
package ru.lorveren.moretv.common.modules.player.types

data class ControlState(val visible: Boolean = false,
                        val maxValue: Int = 0,
                        val value: Int = 0)
