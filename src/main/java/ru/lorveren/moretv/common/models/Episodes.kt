/*
 * Wraps a list of seasons; data-class equality compares that list.
 */
package ru.lorveren.moretv.common.models

import ru.lorveren.moretv.common.widgets_new.grid.ProjectTrackPickerPrototype

data class Episodes(val seasons: List<ProjectTrackPickerPrototype.ProjectSeason>)
