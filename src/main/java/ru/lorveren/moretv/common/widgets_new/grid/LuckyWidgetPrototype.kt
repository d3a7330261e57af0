package ru.lorveren.moretv.common.widgets_new.grid

import ru.lorveren.moretv.common.widgets_new.LayoutWidgetPrototype

/**
 * Класс прототипа для виджета LuckyWidget
 */

class LuckyWidgetPrototype : LayoutWidgetPrototype
