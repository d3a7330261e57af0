/*
 * Badge text plus background and text colours, all optional raw strings.
 */
package ru.lorveren.moretv.project_module.project_api.data.models.dto.projects

data class BadgeDto(
    val text: String?,
    val badgeColor: String?,
    val textColor: String?,
)
