/*
 * The two kinds of placeholder a SearchPlaceholderBone can carry.
 */
package ru.lorveren.moretv.modules.search.views

enum class SearchPlaceholderState {
    NOTHING_FOUND,
    EMPTY
}
