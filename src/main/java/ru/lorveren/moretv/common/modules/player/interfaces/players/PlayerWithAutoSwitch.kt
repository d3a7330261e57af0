/*
 * These players expose whether auto-switch is displayed, switch track or show credits on request,
 * and pass an AutoSwitchConfig to their Delegate.
 */
package ru.lorveren.moretv.common.modules.player.interfaces.players

import ru.lorveren.moretv.common.models.AutoSwitchConfig

interface PlayerWithAutoSwitch {
    interface Delegate {
        fun delegateAutoSwitchConfig(autoSwitchConfig: AutoSwitchConfig)
    }

    var autoSwitchDisplayed: Boolean

    fun switchTrack(interactive: Interactive)
    fun showCredits()
}
