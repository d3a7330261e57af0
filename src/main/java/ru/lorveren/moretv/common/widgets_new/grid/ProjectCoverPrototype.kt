package ru.lorveren.moretv.common.widgets_new.grid

import ru.lorveren.moretv.common.widgets_new.LayoutWidgetPrototype

/**
 * Класс прототипа для виджета отображения обложки.
 */
class ProjectCoverPrototype(override val contentId: Int) : LayoutWidgetPrototype, WithId
