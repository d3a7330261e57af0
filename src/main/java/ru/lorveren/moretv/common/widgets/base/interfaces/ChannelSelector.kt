/*
 * Callback pair for stepping to the next or the previous channel.
 */
package ru.lorveren.moretv.common.widgets.base.interfaces

interface ChannelSelector {
    fun nextChannel()
    fun previousChannel()
}
