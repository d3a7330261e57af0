package ru.lorveren.moretv.common.widgets_new.grid

import ru.lorveren.moretv.common.models.ProjectCast
import ru.lorveren.moretv.common.widgets_new.LayoutWidgetPrototype

/**
 * Класс прототипа для отображения актёров.
 */

class ProjectCastPrototype(override val contentId: Int, val cast : ProjectCast) : LayoutWidgetPrototype, WithId
