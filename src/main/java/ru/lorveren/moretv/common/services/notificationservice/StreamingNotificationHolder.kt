/*
 * Notification holder carrying a schedule time and minute delay plus its ScheduleEventProject.
 */
package ru.lorveren.moretv.common.services.notificationservice

import org.joda.time.DateTime
import ru.lorveren.moretv.common.models.ScheduleEventProject

class StreamingNotificationHolder(scheduleDate: DateTime, minutesDelay: Int, val project: ScheduleEventProject) :
    NotificationHolder(scheduleDate, minutesDelay)
