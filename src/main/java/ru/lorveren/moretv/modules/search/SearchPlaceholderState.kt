/*
 * Declares an enum with two constants for search placeholder states.
 */
package ru.lorveren.moretv.modules.search

enum class SearchPlaceholderState {

    NOTHING_FOUND,
    EMPTY

}
