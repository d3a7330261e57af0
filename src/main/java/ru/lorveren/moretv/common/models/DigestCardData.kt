/*
 * Groups digest cards under a title and a style string.
 */
package ru.lorveren.moretv.common.models

class DigestCardData(
        val title: String?,
        val style: String?,
        val items: List<DigestCard>?
) {
    /**
     * Computed once at construction: true only when style exactly equals "square"; null or any
     * other casing gives false.
     */
    val isSquare: Boolean = style == DigestCard.DigestCardStyle.SQUARE.value

    fun copy(
            title: String? = null,
            style: String? = null,
            items: List<DigestCard>? = null
    ) = DigestCardData(
            title = title ?: this.title,
            style = style ?: this.style,
            items = items ?: this.items
    )
}
