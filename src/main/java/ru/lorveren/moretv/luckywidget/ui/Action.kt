/*
 * Names the widget's intent actions, each value equal to its constant name.
 */
package ru.lorveren.moretv.luckywidget.ui

internal enum class Action(val value: String) {
    ACTION_START("ACTION_START"),
    ACTION_DOWNLOAD("ACTION_DOWNLOAD"),
    ACTION_WIDGET_PROJECT_CLICK("ACTION_WIDGET_PROJECT_CLICK"),
}
