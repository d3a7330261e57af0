/*
 * Loads the widget list for a project type's category from GridResourceMobile and, on Pie and
 * above, adds a LuckyWidgetGrid at the end. A failed read is rethrown by getOrThrow.
 */
@file:JvmName("CategoryDetailFragmentKt")

package ru.lorveren.moretv.modules.category

import kotlin.collections.toMutableList

import ru.lorveren.moretv.common.models.Project
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.GridResourceMobile
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.LuckyWidgetGrid
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.OrderedWidget
import ru.lorveren.moretv.core_base.isPieAndAbove

suspend fun getGridCategory(type: Project.ProjectType): List<OrderedWidget> {
    return GridResourceMobile.read("/${type.categoryType}")
        .getOrThrow()
        .toMutableList()
        .apply {
            if (isPieAndAbove) {
                add(LuckyWidgetGrid())
            }
        }
}
