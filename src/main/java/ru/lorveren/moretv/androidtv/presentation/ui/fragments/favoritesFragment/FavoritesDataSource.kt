/*
 * Exposes a fixed list of project cards as widget data. `reset` leaves the list as it was given.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.favoritesFragment

import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource

class FavoritesDataSource(
    projectCards: List<ProjectCard>
) : DataSource<ProjectCard>() {

    override val data = projectCards

    override fun reset() {
    }
}
