/*
 * Timer task that makes the player send a Dorrara heartbeat on each run.
 */
package ru.lorveren.moretv.common.player

import java.util.TimerTask

internal class DorraraHeartbeatTask(private val player: VodPlayer<*>) : TimerTask() {
    override fun run() {
        player.sendHeartbeatDorraraEvent()
    }
}
