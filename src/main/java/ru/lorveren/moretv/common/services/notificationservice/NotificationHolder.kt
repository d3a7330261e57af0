/*
 * Base for reminder requests: event time plus minutes of advance warning.
 */
package ru.lorveren.moretv.common.services.notificationservice

import org.joda.time.DateTime

abstract class NotificationHolder(val scheduleDate: DateTime, val minutesDelay: Int)
