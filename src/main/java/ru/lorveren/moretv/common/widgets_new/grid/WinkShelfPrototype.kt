package ru.lorveren.moretv.common.widgets_new.grid

import ru.lorveren.moretv.common.widgets_new.LayoutWidgetPrototype

/**
 * Класс прототипа для виджета вызова полки для перехода в WINK.
 */

class WinkShelfPrototype : LayoutWidgetPrototype
