/*
 * Holds the passed project list by reference as widget data, so later changes to that list show
 * through; reset does nothing.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.searchFragment

import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource

class SearchProjectDataSource(projectCards: List<ProjectCard>) : DataSource<ProjectCard>() {
    override val data: List<ProjectCard> = projectCards

    override fun reset() {}
}
