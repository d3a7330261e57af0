/*
 * Widget whose title is a fixed string, not read from data.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

class ResumePlayback(
    dummy: Unit?
) : OrderedWidget, WithTitle {

    override val title: String = "Продолжить просмотр"
}
