package ru.lorveren.moretv.modules.search.views

enum class SearchViewState {
    // Спящий пустой
    SUSPEND_EMPTY,
    // Активный пустой
    ACTIVE_EMPTY,
    // Активный заполненный
    ACTIVE_FILLED,
    // Спящий заполненный
    SUSPEND_FILLED,
    /**
     * CANCELED is drawn like SUSPEND_EMPTY, and touchOutside turns it into SUSPEND_EMPTY.
     */
    CANCELED

}
