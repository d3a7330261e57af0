/*
 * A titled, counted group of person project cards, where the title and items may be null.
 */
package ru.lorveren.moretv.common.models

data class Bundle(
    val title: String?,
    val count: Count,
    val items: List<PersonProjectCard>?,
)
