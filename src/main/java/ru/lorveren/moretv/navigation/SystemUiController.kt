/*
 * Lets callers make the status bar transparent and restore it.
 */
package ru.lorveren.moretv.navigation

interface SystemUiController {
    fun makeStatusBarTransparent()
    fun restoreStatusBar()
}
