/*
 * Exposes three string values for analytics: time zone, device kind and subscription status.
 */
package ru.lorveren.moretv.common.analytics.argus

interface DefaultInfoProvider {
    val timeZone: String
    val device: String
    val subscription: String
}
