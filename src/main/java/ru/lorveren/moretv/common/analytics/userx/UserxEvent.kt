/*
 * Marks events meant for UserX; metricaParams holds the parameters UserxAnalyticsProvider sends.
 */
package ru.lorveren.moretv.common.analytics.userx

interface UserxEvent {

    val metricaParams: Map<String, Any>
}
