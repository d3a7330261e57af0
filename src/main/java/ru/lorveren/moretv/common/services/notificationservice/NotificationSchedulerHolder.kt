/*
 * Date and title whose data-class hash forms a fallback work tag.
 */
package ru.lorveren.moretv.common.services.notificationservice

import org.joda.time.DateTime

data class NotificationSchedulerHolder(val date: DateTime, val title: String)
