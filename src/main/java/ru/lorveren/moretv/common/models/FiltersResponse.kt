/*
 * Holds decoded filter options as an optional Data block with categories, subscription types,
 * genres, countries and release years. FilterType names four filter kinds. Data.isEmpty and
 * ReleaseYears.mapYearsToList give callers derived views of that data.
 */
package ru.lorveren.moretv.common.models

import ru.lorveren.moretv.purchase_api.models.FilterSubscriptionType

class FiltersResponse(val data: Data?) {
    class Data(
        val categories: List<String>,
        val subscriptionTypes: List<FilterSubscriptionType>,
        val genres: List<Genre>,
        val countries: List<Country>,
        val releaseYears: ReleaseYears
    ) {
        /**
         * categories is not checked, so a Data that holds only categories still counts as empty.
         * For example, categories=["a"] with every other list empty returns true.
         */
        fun isEmpty() = subscriptionTypes.isEmpty() &&
            genres.isEmpty() &&
            countries.isEmpty() &&
            releaseYears.periods.isEmpty() &&
            releaseYears.years.isEmpty()

        class Genre(
            val id: Int,
            val label: String,
            val alias: String
        )

        class Country(
            val id: Int,
            val label: String,
            val code: String
        )

        class ReleaseYears(
            val years: List<Int>,
            val periods: List<String>
        ) {
            // Periods come first, then years as text, each group in its original order. For
            // example, periods ["90s"] and years [2020, 2021] give ["90s", "2020", "2021"]. Each
            // call builds a new list.
            fun mapYearsToList(): List<String> {
                val result = mutableListOf<String>()
                result.addAll(periods)
                result.addAll(years.map { it.toString() })
                return result
            }
        }
    }

    /**
     * FilterType has no entry for categories.
     */
    enum class FilterType {
        SUBSCRIPTION_TYPE,
        GENRES,
        COUNTRIES,
        RELEASE_YEAR
    }
}
