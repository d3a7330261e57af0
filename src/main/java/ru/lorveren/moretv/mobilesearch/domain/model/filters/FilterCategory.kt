/*
 * A project category option, its selection state and the string resource naming it.
 */
package ru.lorveren.moretv.mobilesearch.domain.model.filters

import androidx.annotation.StringRes

data class FilterCategory(
    val category: ProjectCategory,
    val selected: Boolean,
    @StringRes val categoryName: Int,
)
