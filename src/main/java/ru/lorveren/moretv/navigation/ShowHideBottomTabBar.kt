/*
 * Lets callers hide or show the bottom tab bar.
 */
package ru.lorveren.moretv.navigation

interface ShowHideBottomTabBar {

    fun hide()

    fun show()

}
