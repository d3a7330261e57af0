/*
 * Wire model of a badge whose text and colors are all optional.
 */
package ru.lorveren.moretv.person.data.model

import ru.lorveren.more.tv.project_card.data.models.BadgeData

data class BadgeDto(
    val text: String?,
    val badgeColor: String?,
    val textColor: String?
) {
    /**
     * A null text becomes an empty string, while both colors pass through and may stay null.
     */
    fun mapToDomain(): BadgeData = BadgeData(text.orEmpty(), textColor, badgeColor)
}
