@file:JvmName("SeasonKt")

package ru.lorveren.moretv.projectpage.domain.model

// Announce and normal seasons are titled by their number, others by their title
val Season.normalizedTitle: String
    get() = when (viewType) {
        // A null number falls back to the title.
        SeasonType.ANNOUNCE, SeasonType.NORMAL -> number?.toString() ?: title
        else -> title
    }
