/*
 * Suspending invoke contract that takes no arguments and returns a list of OrderedWidget.
 */
package ru.lorveren.moretv.project_module.project_api.domain.useCase

import ru.lorveren.moretv.common.widgets_new.grid.v2partial.OrderedWidget

interface GetGridUseCase {
    suspend operator fun invoke(): List<OrderedWidget>
}
