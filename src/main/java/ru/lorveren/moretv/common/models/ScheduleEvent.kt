/*
 * Models a scheduled broadcast of a project between two dates, and takes its access rules from the
 * channel it airs on.
 */
package ru.lorveren.moretv.common.models

import java.util.Date

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.services.channelservice.ChannelsRepository
import ru.lorveren.moretv.purchase_api.models.SubscriptionType

class ScheduleEvent(val beginDate: Date, val endDate: Date, val project: ScheduleEventProject) :
    WithAvailability, WithHideSubscriptionBadge {
    /**
     * Looked up again on every read in the global Kodein ChannelsRepository by the project's
     * channel id; it is null when no channel matches.
     */
    val channel: Channel?
        get() = Kodein.global.direct.instance<ChannelsRepository>().channelsList.find { it.id == project.channel?.id }
    /**
     * If no channel is found, it falls back to BASIC with an empty list and false.
     */
    override val availability: Availability
        get() = channel?.availability ?: Availability(SubscriptionType.BASIC, emptyList(), false)

    override fun toString(): String {
        return "ScheduleEvent(title=${project.title}, beginDate=$beginDate)"
    }
}
