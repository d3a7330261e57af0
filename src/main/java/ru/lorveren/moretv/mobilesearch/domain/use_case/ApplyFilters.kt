/*
 * Turns the user's filter selections into a list of AppliedFilter entries and passes it to the
 * FiltersHolder in one call. Category is always included. Subscription type, genre, country and
 * release year are each added only when selected, in that fixed order. Labels for category and
 * subscription type come from string resources through the Application; the other three reuse the
 * item's own name.
 */
package ru.lorveren.moretv.mobilesearch.domain.use_case

import android.app.Application
import ru.lorveren.moretv.mobilesearch.data.local.AppliedFilter
import ru.lorveren.moretv.mobilesearch.data.local.AppliedFilterType
import ru.lorveren.moretv.mobilesearch.data.local.FiltersHolder
import ru.lorveren.moretv.mobilesearch.domain.model.filters.FilterCategory
import ru.lorveren.moretv.mobilesearch.domain.model.filters.FilterItem
import ru.lorveren.moretv.mobilesearch.domain.model.filters.FilterSubscriptionType

class ApplyFilters(
    private val context: Application,
    private val filtersHolder: FiltersHolder
) {
    /**
     * Must run in a coroutine. The whole list is built first, so the holder gets a single
     * applyFilters call.
     */
    suspend operator fun invoke(
        category: FilterCategory,
        subscriptionType: FilterSubscriptionType,
        genre: FilterItem,
        country: FilterItem,
        releaseYear: FilterItem
    ) {
        filtersHolder.apply {
            val filters = mutableListOf<AppliedFilter>()

            // The enum constant's name becomes the id, and the label is resolved from a string
            // resource id.
            filters.add(
                AppliedFilter(
                    type = AppliedFilterType.CATEGORY,
                    id = category.category.name,
                    name = context.getString(category.categoryName)
                )
            )

            // A null subscription type means none was chosen, so no entry is added.
            if (subscriptionType.subscriptionType != null) {
                filters.add(
                    AppliedFilter(
                        type = AppliedFilterType.SUBSCRIPTION_TYPE,
                        id = subscriptionType.subscriptionType!!.name,
                        name = context.getString(subscriptionType.subscriptionTypeName)
                    )
                )
            }

            // An id of "-1" marks no selection and the item is skipped; country and release year
            // use the same check.
            if (genre.id != "-1") {
                filters.add(
                    AppliedFilter(
                        type = AppliedFilterType.GENRE,
                        id = genre.id,
                        name = genre.name
                    )
                )
            }

            if (country.id != "-1") {
                filters.add(
                    AppliedFilter(
                        type = AppliedFilterType.COUNTRY,
                        id = country.id,
                        name = country.name
                    )
                )
            }

            if (releaseYear.id != "-1") {
                filters.add(
                    AppliedFilter(
                        type = AppliedFilterType.RELEASE_YEAR,
                        id = releaseYear.id,
                        name = releaseYear.name
                    )
                )
            }

            filtersHolder.applyFilters(filters)
        }
    }
}
