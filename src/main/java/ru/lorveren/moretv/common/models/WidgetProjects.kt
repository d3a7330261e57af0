/*
 * Holds a widget's optional title and optional list of project cards.
 */
package ru.lorveren.moretv.common.models

 data class WidgetProjects(
     val title: String?,
     val items: List<ProjectCard>?
 ) {
     override fun toString(): String {
         return "WidgetProjects(title=$title, items=$items)"
     }
 }
