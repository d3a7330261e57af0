/*
 * Contract for choosing a project by its integer identifier.
 */
package ru.lorveren.moretv.common.widgets_new.interfaces

interface ProjectSelector {
    fun selectProject(projectId: Int)
}
