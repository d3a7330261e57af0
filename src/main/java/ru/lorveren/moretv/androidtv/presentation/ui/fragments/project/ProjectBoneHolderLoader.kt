/*
 * Builds the widget list for the project screen from the widgets read from the "/project" grid
 * resource, with one LuckyWidgetGrid appended last.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.project

import ru.lorveren.moretv.common.widgets_new.grid.v2partial.GridResourceTV
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.LuckyWidgetGrid
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.OrderedWidget

internal class ProjectBoneHolderLoader {
    internal suspend fun invoke(source: Map<String, Any?>): List<OrderedWidget> = ArrayList<OrderedWidget>().apply {
        // getOrThrow rethrows a failed read, so no list is returned in that case.
        addAll(GridResourceTV.read("/project").getOrThrow())
        add(LuckyWidgetGrid())
    }
}
