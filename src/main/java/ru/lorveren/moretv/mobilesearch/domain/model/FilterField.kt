/*
 * Binds one filter item to the field it belongs to.
 */
package ru.lorveren.moretv.mobilesearch.domain.model

import androidx.annotation.StringRes
import ru.lorveren.moretv.mobilesearch.R

data class FilterField(
    val fieldName: FieldName,
    val filterItem: FilterItem
) {
    /**
     * Each field carries a string resource id for its title.
     */
    enum class FieldName(@StringRes val title: Int) {
        GENRE(R.string.filter_genre),
        COUNTRY(R.string.filter_country),
        YEAR(R.string.filter_year)
    }
}
