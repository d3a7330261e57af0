/*
 * Declares the single callback that receivers of periodic programme-progress ticks implement.
 */
package ru.lorveren.moretv.modules.tv

interface ChannelProgramDurationListener {
    fun tick()
}
