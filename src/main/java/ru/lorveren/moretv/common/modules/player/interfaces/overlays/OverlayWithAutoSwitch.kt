/*
 * Overlay configured with auto-switch settings; its Delegate shows credits, switches to an
 * Interactive track and tracks whether auto-switch is displayed.
 */
package ru.lorveren.moretv.common.modules.player.interfaces.overlays

import ru.lorveren.moretv.common.models.AutoSwitchConfig
import ru.lorveren.moretv.common.modules.player.interfaces.players.Interactive

interface OverlayWithAutoSwitch {
    interface Delegate {
        fun showCredits()
        fun switchTrack(interactive: Interactive)
        var autoSwitchDisplayed: Boolean
    }

    fun setAutoSwitchConfig(autoSwitchConfig: AutoSwitchConfig)
}
