/*
 * Callback a pre-search screen uses to report losing focus.
 */
package ru.lorveren.moretv.modules.search.pre_search

interface OnLostFocusListener {
    fun onLostFocusListener()
}
