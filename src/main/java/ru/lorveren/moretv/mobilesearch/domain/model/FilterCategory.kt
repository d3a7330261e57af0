/*
 * Pairs a project category with a selection flag and a name resource.
 */
package ru.lorveren.moretv.mobilesearch.domain.model

import androidx.annotation.StringRes

data class FilterCategory(
    val category: ProjectCategory,
    val selected: Boolean,
    @StringRes val categoryName: Int
)
