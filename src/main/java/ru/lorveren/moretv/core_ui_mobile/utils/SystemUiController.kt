/*
 * Lets screens make the status bar transparent and later restore it.
 */
package ru.lorveren.moretv.core_ui_mobile.utils

interface SystemUiController {
    fun makeStatusBarTransparent()
    fun restoreStatusBar()
}
