/*
 * Lists the search button kinds; SearchButtonEvent sends each name lowercased.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

enum class SearchButtonType {
    TEXT,
    VOICE
}
