package ru.lorveren.more.tv.project_card.utils

import ru.lorveren.more.tv.project_card.data.models.BadgeStyle
import ru.lorveren.more.tv.project_card.data.models.PosterSize

/**
 * isSmall takes priority over device and width. Otherwise tablets split at width 225 and phones at
 * 152, and the boundary width gets the larger style. A phone poster 152 wide gets size 3 with
 * margins 6/2, while one 151 wide gets size 2.
 */
fun getBadgeStyle(
    textColor: String?,
    backgroundColor: String?,
    posterSize: PosterSize,
    isTablet: Boolean,
    isSmall: Boolean = false,
): BadgeStyle = if (isSmall) BadgeStyle(
    textColor = textColor,
    backgroundColor = backgroundColor,
    marginStart = 3,
    marginTop = 1,
    lineHeight = 6,
    size = 2,
) else if (isTablet && posterSize.width >= 225) BadgeStyle(
    textColor = textColor,
    backgroundColor = backgroundColor,
    marginStart = 9,
    marginTop = 4,
    lineHeight = 14,
    size = 5,
) else if (isTablet && posterSize.width < 225) BadgeStyle(
    textColor = textColor,
    backgroundColor = backgroundColor,
    marginStart = 7,
    marginTop = 3,
    lineHeight = 13,
    size = 4,
) else if (!isTablet && posterSize.width >= 152) BadgeStyle(
    textColor = textColor,
    backgroundColor = backgroundColor,
    marginStart = 6,
    marginTop = 2,
    lineHeight = 11,
    size = 3,
) else if (!isTablet && posterSize.width < 152) BadgeStyle(
    textColor = textColor,
    backgroundColor = backgroundColor,
    marginStart = 5,
    marginTop = 2,
    lineHeight = 10,
    size = 2,
) else BadgeStyle(
    textColor = textColor,
    backgroundColor = backgroundColor,
    marginStart = 5,
    marginTop = 2,
    lineHeight = 10,
    size = 2,
)
