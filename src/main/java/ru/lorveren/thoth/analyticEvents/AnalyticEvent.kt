/*
 * Contract for an event: a name plus a generic parameter map.
 */
package ru.lorveren.thoth.analyticEvents

interface AnalyticEvent {
    val params: Map<String,Any>
    val name: String
}
