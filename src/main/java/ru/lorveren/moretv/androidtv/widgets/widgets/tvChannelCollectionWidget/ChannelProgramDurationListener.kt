/*
 * Callback that lets channel cards refresh on a shared periodic tick.
 */
package ru.lorveren.moretv.androidtv.widgets.widgets.tvChannelCollectionWidget

interface ChannelProgramDurationListener {
    fun tick()
}
