/*
 * Links a filter item to the field it belongs to; each FieldName carries the string resource used
 * as that field's title.
 */
package ru.lorveren.moretv.mobilesearch.domain.model.filters

import androidx.annotation.StringRes
import ru.lorveren.moretv.mobilesearch.R

data class FilterField(
    val fieldName: FieldName,
    val filterItem: FilterItem
) {
    enum class FieldName(@StringRes val title: Int) {
        GENRE(R.string.filter_genre),
        COUNTRY(R.string.filter_country),
        YEAR(R.string.filter_year)
    }
}
