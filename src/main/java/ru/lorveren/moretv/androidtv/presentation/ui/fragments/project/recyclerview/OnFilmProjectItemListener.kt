/*
 * Callback that filmography rows use to report which project card was clicked.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.project.recyclerview

import ru.lorveren.moretv.common.models.PersonProjectCard

interface OnFilmProjectItemListener {
    fun onItemClicked(personProjectCard: PersonProjectCard)
}
