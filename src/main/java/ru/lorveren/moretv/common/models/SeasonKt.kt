@file:JvmName("SeasonKt")

package ru.lorveren.moretv.common.models

/**
 * NORMAL and ANNOUNCE seasons are labelled by their number as text; PROMO seasons use the title.
 */
val Season.normalizedTitle: String get() = when(viewType){
    SeasonType.NORMAL, SeasonType.ANNOUNCE -> "$number"
    else -> title
}
