/*
 * Holds one schedule event: its begin and end dates and its project.
 */
package ru.lorveren.moretv.common.models

import java.util.Date

class MainScreenScheduleEvent(
    val beginDate: Date,
    val endDate: Date,
    val project: ScheduleEventProject
) : WithHideSubscriptionBadge
