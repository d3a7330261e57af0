/*
 * Passes the grid request straight to GridRepository and returns its ordered widgets unchanged,
 * with no filtering.
 */
package ru.lorveren.moretv.project.domain.use_case

import ru.lorveren.moretv.common.widgets_new.grid.v2partial.OrderedWidget
import ru.lorveren.moretv.project.domain.repository.GridRepository

class GetGridUseCase(private val gridRepository: GridRepository) {

    suspend operator fun invoke(): List<OrderedWidget> {
        return gridRepository.getProjectGrid()
    }
}
