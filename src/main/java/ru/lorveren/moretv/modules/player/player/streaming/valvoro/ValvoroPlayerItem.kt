/*
 * Declares what a playable item must provide here: a channel, a schedule tracker as its source,
 * and a configuration string.
 */
package ru.lorveren.moretv.modules.player.player.streaming.valvoro

import ru.lorveren.moretv.common.models.Channel
import ru.lorveren.moretv.common.modules.player.interfaces.Item
import ru.lorveren.moretv.modules.player.player.streaming.ScheduleTracker

interface ValvoroPlayerItem : Item {

    val channel: Channel
    val source: ScheduleTracker
    val valvoroConfig: String
}
