/*
 * Declares six named states as an enum, from NOTHING_FOUND to PRE_SEARCH.
 */
package ru.lorveren.moretv.modules.category

enum class CategoryBoneState {

    NOTHING_FOUND,
    EMPTY,
    PROXY,
    RESULT,
    LOADING,
    PRE_SEARCH
}
