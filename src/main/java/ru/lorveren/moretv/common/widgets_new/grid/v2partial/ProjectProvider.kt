/*
 * Contract for objects that expose the integer id of a project.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

interface ProjectProvider{
    val projectId: Int
}
