/*
 * Declares a suspending source of the project grid as ordered widgets.
 */
package ru.lorveren.moretv.project.domain.repository

import ru.lorveren.moretv.common.widgets_new.grid.v2partial.OrderedWidget

interface GridRepository {
    suspend fun getProjectGrid(): List<OrderedWidget>
}
