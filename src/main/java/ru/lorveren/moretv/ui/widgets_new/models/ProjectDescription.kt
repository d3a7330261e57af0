/*
 * Immutable wrapper around one non-null Project.
 */
package ru.lorveren.moretv.ui.widgets_new.models

import ru.lorveren.moretv.common.models.Project

class ProjectDescription(
    val project: Project
)
