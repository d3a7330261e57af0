/*
 * Callback that receives a new keyboard size as an integer.
 */
package ru.lorveren.moretv.modules.search.views

interface KeyboardSizeResult {
    fun keyboardSizeChanged(keyboardSize: Int)
}
