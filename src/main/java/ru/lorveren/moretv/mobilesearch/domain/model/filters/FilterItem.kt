package ru.lorveren.moretv.mobilesearch.domain.model.filters

import androidx.annotation.StringRes
import ru.lorveren.moretv.mobilesearch.R

/**
 * Один элемент фильтра. Например, "Все жанры", "США" или "2018".
 *
 * @property filterFieldName [FilterField.FieldName]
 * @property id Идентификатор элемента фильтра. Для "Все жанры" ,
 * "Все страны" и подобных равно [FilterItem.DEFAULT_ID].
 * @property name Текст элемента фильтра. Например, "США", "2018".
 * Для элементов "по умолчанию" ("Все жанры", "Все страны", "Все годы") значение отсутствует.
 * @property nameRes идентификатор строки для элемента "по умолчанию" ("Все жанры", "Все страны", "Все годы")
 */
data class FilterItem(
    val filterFieldName: FilterField.FieldName,
    val id: String,
    val selected: Boolean,
    val name: String,
    @StringRes val nameRes: Int? = null
) {

    /**
     * Returns only name, so default items show as empty text here; their visible label comes from
     * nameRes instead.
     */
    override fun toString(): String {
        return name
    }

    companion object {
        /**
         * Значение id для элементов, которые используются по умолчанию (например, "Все жанры", "Все страны", "Все годы").
         */
        const val DEFAULT_ID = "-1"

        /**
         * Создать элемент, используемый по умолчанию для поля [filterFieldName].
         */
        fun getDefault(filterFieldName: FilterField.FieldName, selected: Boolean): FilterItem {
            // The when covers every FieldName, so a new field value will not compile until it gets
            // its own "all" string here.
            val nameRes: Int = when (filterFieldName) {
                FilterField.FieldName.GENRE -> R.string.filter_all_genres
                FilterField.FieldName.COUNTRY -> R.string.filter_all_countries
                FilterField.FieldName.YEAR -> R.string.filter_all_years
            }
            // Default items always carry DEFAULT_ID and an empty name, so they are told apart by
            // id, not by text.
            return FilterItem(
                filterFieldName = filterFieldName,
                id = DEFAULT_ID,
                selected = selected,
                name = "",
                nameRes = nameRes
            )
        }
    }
}
