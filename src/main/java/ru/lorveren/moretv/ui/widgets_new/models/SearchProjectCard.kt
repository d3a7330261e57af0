/*
 * Data class whose equality and hash use both mutable properties, so reassigning either changes
 * them.
 */
package ru.lorveren.moretv.ui.widgets_new.models

import ru.lorveren.moretv.common.models.ProjectCardWithPosition

data class SearchProjectCard(
    var cardWithPosition: ProjectCardWithPosition,
    var query: String
)
