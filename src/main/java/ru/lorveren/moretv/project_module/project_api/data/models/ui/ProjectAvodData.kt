/*
 * Carries three non-null display strings: a title, a subtitle and button text.
 */
package ru.lorveren.moretv.project_module.project_api.data.models.ui

data class ProjectAvodData(
    val title: String,
    val subtitle: String,
    val button: String
)
