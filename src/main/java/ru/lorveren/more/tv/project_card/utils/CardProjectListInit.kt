/*
 * Picks badge padding, text size and corner radius for a project card from the device type and
 * poster width, and passes the text and background colours through unchanged.
 */
package ru.lorveren.more.tv.project_card.utils

import ru.lorveren.more.tv.project_card.data.models.BadgeStyle
import ru.lorveren.more.tv.project_card.data.models.PosterSize

/**
 * Checks run in order, so isSmall wins over everything else; tablets switch at width 225 and
 * phones at 152, both bounds inclusive upward. For example, a phone poster of width 152 gets
 * padding 6 and 2, text 11 and corner 3.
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
    horizontalPadding = 3,
    verticalPadding = 1,
    textSize = 6,
    badgeCorner = 2,
) else if (isTablet && posterSize.width >= 225) BadgeStyle(
    textColor = textColor,
    backgroundColor = backgroundColor,
    horizontalPadding = 9,
    verticalPadding = 4,
    textSize = 14,
    badgeCorner = 5,
) else if (isTablet && posterSize.width < 225) BadgeStyle(
    textColor = textColor,
    backgroundColor = backgroundColor,
    horizontalPadding = 7,
    verticalPadding = 3,
    textSize = 13,
    badgeCorner = 4,
) else if (!isTablet && posterSize.width >= 152) BadgeStyle(
    textColor = textColor,
    backgroundColor = backgroundColor,
    horizontalPadding = 6,
    verticalPadding = 2,
    textSize = 11,
    badgeCorner = 3,
) else if (!isTablet && posterSize.width < 152) BadgeStyle(
    textColor = textColor,
    backgroundColor = backgroundColor,
    horizontalPadding = 5,
    verticalPadding = 2,
    textSize = 10,
    badgeCorner = 2,
) else BadgeStyle(
    textColor = textColor,
    backgroundColor = backgroundColor,
    horizontalPadding = 5,
    verticalPadding = 2,
    textSize = 10,
    badgeCorner = 2,
)
