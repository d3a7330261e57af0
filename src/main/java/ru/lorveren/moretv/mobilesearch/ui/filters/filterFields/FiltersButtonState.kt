/*
 * Holds the apply button's label, its background and loader drawable resource ids, and whether it
 * is enabled.
 */
package ru.lorveren.moretv.mobilesearch.ui.filters.filterFields

data class FiltersButtonState(
    val text: String,
    val background: Int,
    val loaderImage: Int,
    val isActive: Boolean,
)
