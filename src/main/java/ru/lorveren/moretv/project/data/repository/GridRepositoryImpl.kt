/*
 * Loads the project screen's ordered widget layout from GridResourceMobile under the key
 * "project".
 */
package ru.lorveren.moretv.project.data.repository

import ru.lorveren.moretv.common.widgets_new.grid.v2partial.GridResourceMobile
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.OrderedWidget
import ru.lorveren.moretv.project_module.project_api.data.repository.GridRepository

class GridRepositoryImpl : GridRepository {

    /**
     * getOrThrow turns a failed read into a thrown exception for the caller instead of an empty
     * list.
     */
    override suspend fun getProjectGrid(): List<OrderedWidget> =
        GridResourceMobile.read("project").getOrThrow()
}
