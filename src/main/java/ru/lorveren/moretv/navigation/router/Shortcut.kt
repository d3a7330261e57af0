/*
 * Names the routing shortcuts, each carrying its string key in shortcutData.
 */
package ru.lorveren.moretv.navigation.router

/**
 * Шорткаты для роутинга
 */
internal enum class Shortcut(val shortcutData: String) {
    SEARCH("search"),
    PREMIERE("premiere"),
    CATALOG("catalog"),
    FAVOURITES("favourites")
}
