/*
 * Converts a domain Genre into a GenreItem, treating a null selection flag as unselected.
 */
@file:JvmName("GenreItemKt")

package ru.lorveren.moretv.tvscreen.presentation.model

import ru.lorveren.moretv.common.models.Genre

fun Genre.toGenreItem(isSelected: Boolean? = null): GenreItem =
    GenreItem(
        id = this.id,
        label = this.label,
        isSelected = isSelected ?: false
    )
