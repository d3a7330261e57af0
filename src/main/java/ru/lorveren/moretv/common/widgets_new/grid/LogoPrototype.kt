package ru.lorveren.moretv.common.widgets_new.grid

import ru.lorveren.moretv.common.widgets_new.LayoutWidgetPrototype

/**
 * Класс прототипа для виджета LogoWidget.
 */

class LogoPrototype : LayoutWidgetPrototype
