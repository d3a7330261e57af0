/*
 * Contract for delivering one event, typed by its attribute payload.
 */
package ru.lorveren.moretv.common.analytics.argus

interface ArgusController {
    suspend fun <A : Any, E : ArgusEvent<A>> send(event: E)
}
