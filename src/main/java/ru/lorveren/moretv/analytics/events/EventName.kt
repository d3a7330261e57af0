/*
 * Lists event types and adds name(), which returns any enum constant's name lowercased in the
 * default locale.
 */
package ru.lorveren.moretv.analytics.events

import java.util.Locale

/** Типы событий */
enum class EventName {
    Click,
    Auto
}

fun Enum<*>.name(): String = name.toLowerCase(Locale.getDefault())
