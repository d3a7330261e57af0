@file:JvmName("SeasonKt")

package ru.lorveren.moretv.common.models

/**
 * NORMAL and ANNOUNCE seasons are labelled by their number as text when present; otherwise seasons use the title.
 */
val Season.normalizedTitle: String get() = when(viewType){
    SeasonType.NORMAL, SeasonType.ANNOUNCE -> number?.toString() ?: title
    else -> title
}
