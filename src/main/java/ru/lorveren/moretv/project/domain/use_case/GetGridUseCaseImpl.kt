package ru.lorveren.moretv.project.domain.use_case

import ru.lorveren.moretv.common.widgets_new.grid.v2partial.LuckyWidgetGrid
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.OrderedWidget
import ru.lorveren.moretv.core_base.isPieAndAbove
import ru.lorveren.moretv.im_lucky.domain.usecase.GetProjectsWidgetUseCase
import ru.lorveren.moretv.project_module.project_api.data.repository.GridRepository
import ru.lorveren.moretv.project_module.project_api.domain.useCase.GetGridUseCase

class GetGridUseCaseImpl(
    private val gridRepository: GridRepository,
    private val luckyUseCase: GetProjectsWidgetUseCase
) : GetGridUseCase {

    override suspend fun invoke(): List<OrderedWidget> {
        val projectGrid = gridRepository.getProjectGrid()
        // The lucky widget is left out when isPieAndAbove is false, as on the other grids. Otherwise
        // it is appended after the repository grid, even before its projects are cached: the lucky
        // screen loads them itself.
        return if (!isPieAndAbove) {
            projectGrid
        } else {
            // toMutableList copies the list, so the list returned by the repository is not
            // modified.
            projectGrid.toMutableList().apply {
                add(LuckyWidgetGrid())
            }
        }
    }
}
