package ru.lorveren.moretv.common.widgets_new.grid

import ru.lorveren.moretv.common.widgets_new.LayoutWidgetPrototype

/**
 * Класс прототипа для определения параметров отображения описания программы.
 */
class ProjectDescriptionPrototype(override val contentId: Int) : LayoutWidgetPrototype, WithId
