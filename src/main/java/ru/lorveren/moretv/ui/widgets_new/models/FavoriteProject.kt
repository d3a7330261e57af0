/*
 * Wraps one ProjectCard in a read-only property and adds no behaviour.
 */
package ru.lorveren.moretv.ui.widgets_new.models

import ru.lorveren.moretv.common.models.ProjectCard

class FavoriteProject(val project:ProjectCard)
