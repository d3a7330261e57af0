/*
 * One selectable value within a genre, country or year filter; getDefault builds the field's
 * catch-all entry.
 */
package ru.lorveren.moretv.mobilesearch.domain.model

import androidx.annotation.StringRes
import ru.lorveren.moretv.mobilesearch.R

data class FilterItem(
    val filterFieldName: FilterField.FieldName,
    val id: String,
    val selected: Boolean,
    val name: String,
    @StringRes val nameRes: Int? = null
) {

    /**
     * Returns only name, so a default item prints as an empty string.
     */
    override fun toString() = name

    companion object {
        /**
         * Id given to every item built by getDefault.
         */
        const val DEFAULT_ID = "-1"

        fun getDefault(
            filterFieldName: FilterField.FieldName,
            selected: Boolean
        ) = FilterItem(
            filterFieldName = filterFieldName,
            id = DEFAULT_ID,
            selected = selected,
            name = "",
            nameRes = when (filterFieldName) {
                FilterField.FieldName.GENRE -> R.string.filter_all_genres
                FilterField.FieldName.COUNTRY -> R.string.filter_all_countries
                FilterField.FieldName.YEAR -> R.string.filter_all_years
            }
        )
    }
}
