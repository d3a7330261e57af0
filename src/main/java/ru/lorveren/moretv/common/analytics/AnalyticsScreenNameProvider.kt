/*
 * Gives the screen name that a component reports to analytics.
 */
package ru.lorveren.moretv.common.analytics

interface AnalyticsScreenNameProvider {
    val analyticsScreenName: String
}
