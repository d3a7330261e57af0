/*
 * Callback that receives a selected project, identified by its integer id.
 */
package ru.lorveren.moretv.common.widgets.base.interfaces

interface ProjectSelector {
    fun selectProject(projectId: Int)
}
