/*
 * Maps a badge DTO to a Badge, copying the text and both colors unchanged.
 */
package ru.lorveren.moretv.project.data.mappers.project

import ru.lorveren.moretv.data.BaseMapper
import ru.lorveren.moretv.project.data.models.response.project.BadgeDto
import ru.lorveren.moretv.project.domain.model.project.Badge

class BadgeMapper : BaseMapper<BadgeDto, Badge> {

    /**
     * Конвертация бейджа
     */
    override fun map(item: BadgeDto?): Badge? {
        // A null DTO gives a null Badge rather than a default one, so callers must handle null.
        return item?.let {
            Badge(
                text = it.text,
                badgeColor = it.badgeColor,
                textColor = it.textColor
            )
        }
    }
}
