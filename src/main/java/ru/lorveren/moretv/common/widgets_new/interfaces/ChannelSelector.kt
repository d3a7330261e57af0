/*
 * Contract for stepping to the next or previous channel.
 */
package ru.lorveren.moretv.common.widgets_new.interfaces

interface ChannelSelector {
    fun nextChannel()
    fun previousChannel()
}
