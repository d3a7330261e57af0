package ru.lorveren.moretv.common.widgets_new.grid

import ru.lorveren.moretv.common.widgets_new.LayoutWidgetPrototype

/**
 * Класс прототипа для виджета выбора трека программы
 */

class ProjectTrackPickerPrototype(val seasons : List<ProjectSeason>) : LayoutWidgetPrototype {

    /**
     * As a data class, seasons with equal title and id compare equal.
     */
    data class ProjectSeason(override val title: String, override val contentId: Int) : WithTitle, WithId
}
