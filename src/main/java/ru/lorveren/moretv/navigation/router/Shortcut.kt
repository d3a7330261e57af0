package ru.lorveren.moretv.navigation.router

/**
 * Шорткаты для роутинга
 */
private enum class Shortcut(val shortcutData: String) {
    /**
     * The enum is private, so only this file sees these shortcuts.
     */
    SEARCH("search"),
    PREMIERE("premiere"),
    CATALOG("catalog"),
    FAVOURITES("favourites")
}
