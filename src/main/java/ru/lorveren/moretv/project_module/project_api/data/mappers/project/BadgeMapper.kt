/*
 * Copies a badge DTO's text and colour fields unchanged into a Badge.
 */
package ru.lorveren.moretv.project_module.project_api.data.mappers.project

import ru.lorveren.moretv.data.BaseMapper
import ru.lorveren.moretv.project_module.project_api.data.models.dto.projects.BadgeDto
import ru.lorveren.moretv.project_module.project_api.data.models.ui.project.Badge

class BadgeMapper : BaseMapper<BadgeDto?, Badge?> {
    /**
     * A null DTO yields null rather than a placeholder Badge, so absence is kept.
     */
    override fun map(item: BadgeDto?) = item?.let {
        Badge(
            text = it.text,
            badgeColor = it.badgeColor,
            textColor = it.textColor
        )
    }
}
