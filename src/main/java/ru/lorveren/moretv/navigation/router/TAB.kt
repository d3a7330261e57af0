/*
 * Maps each bottom-navigation tab to the position index that checkTab receives.
 */
package ru.lorveren.moretv.navigation.router

enum class TAB(val pos: Int) {
    MAIN(0),
    CATALOG(1),
    TV(2),
    PROFILE(3)
}
