/*
 * Kinds of season; normalizedTitle titles ANNOUNCE and NORMAL seasons by number, PROMO by title.
 */
package ru.lorveren.moretv.projectpage.domain.model

enum class SeasonType {
    ANNOUNCE,
    NORMAL,
    PROMO
}
