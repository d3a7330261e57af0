/*
 * Badge sizes from prepareBadgeStyles, consumed by prepareAndSetBadge.
 */
package ru.lorveren.moretv.common.models

data class BadgeStyle(
    val paddingStartEnd: Int,
    val paddingTopBottom: Int,
    val textSize: Int,
    val badgeCorner: Int
)
