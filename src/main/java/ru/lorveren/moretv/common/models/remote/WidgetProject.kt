/*
 * Pairs a widget project id with a flag saying whether to show it.
 */
package ru.lorveren.moretv.common.models.remote

data class WidgetProject(
    val id: Int,
    val show: Boolean
)
