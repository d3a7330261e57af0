/*
 * Declares a suspending call that returns a project grid as OrderedWidget items.
 */
package ru.lorveren.moretv.project_module.project_api.data.repository

import ru.lorveren.moretv.common.widgets_new.grid.v2partial.OrderedWidget

interface GridRepository {

    suspend fun getProjectGrid(): List<OrderedWidget>

}
