/*
 * Notification holder carrying a schedule time and minute delay plus its Track.
 */
package ru.lorveren.moretv.common.services.notificationservice

import org.joda.time.DateTime
import ru.lorveren.moretv.common.models.Track

class TrackNotificationHolder(scheduleDate: DateTime, minutesDelay: Int, val track: Track) :
    NotificationHolder(scheduleDate, minutesDelay)
