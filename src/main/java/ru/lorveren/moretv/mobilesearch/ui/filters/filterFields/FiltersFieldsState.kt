/*
 * Holds the filter screen's state: the category, subscription-type and per-field selections, a
 * project count and the apply button's look. The companion builds the starting state, with series
 * selected, the null subscription type chosen and each field on its "-1" item.
 * getApplyFiltersButtonState derives a new button state from the current selections and a count
 * passed in. isClearFiltersButtonHidden reports whether every selection still matches those
 * defaults.
 */
package ru.lorveren.moretv.mobilesearch.ui.filters.filterFields

import android.content.Context
import ru.lorveren.moretv.mobilesearch.R
import ru.lorveren.moretv.mobilesearch.domain.model.filters.FilterCategory
import ru.lorveren.moretv.mobilesearch.domain.model.filters.FilterField
import ru.lorveren.moretv.mobilesearch.domain.model.filters.FilterItem
import ru.lorveren.moretv.mobilesearch.domain.model.filters.FilterSubscriptionType
import ru.lorveren.moretv.mobilesearch.domain.model.filters.ProjectCategory
import ru.lorveren.moretv.mobilesearch.domain.model.filters.SubscriptionType

/**
 * isLoading defaults to true, so getDefault and any caller that omits it produce a loading state.
 */
data class FiltersFieldsState(
    val categories: List<FilterCategory>,
    val filterFields: List<FilterField>,
    val subscriptionTypes: List<FilterSubscriptionType>,
    val isSubscriptionTypeVisible: Boolean,
    val totalProjectsCount: Int,
    val applyButtonState: FiltersButtonState,
    val isLoading: Boolean = true
) {

    /**
     * first throws NoSuchElementException when no category is selected; if several are selected,
     * the earliest in list order wins.
     */
    fun getSelectedCategory() = categories.first { it.selected }

    /**
     * Same rule as getSelectedCategory: throws when nothing is selected, and takes the earliest
     * selected entry otherwise.
     */
    fun getSelectedSubscriptionType() = subscriptionTypes.first { it.selected }

    // "-1" is the id of a field's default "all" item
    fun getApplyFiltersButtonState(context: Context, totalProjectsCount: Int) = when {
        // With an empty filterFields, all returns true without ever calling
        // getSelectedSubscriptionType, so this branch is taken whatever subscription type is
        // selected.
        filterFields.all { it.filterItem.id == "-1" && getSelectedSubscriptionType().subscriptionType == null } -> {
            val text =
                "${context.getString(R.string.filter_show_all)} ${context.getString(getSelectedCategory().categoryName)}"
            FiltersButtonState(
                text,
                R.drawable.button_grey_medium,
                R.drawable.progress_bar,
                true
            )
        }
        // A zero count produces a transparent button whose last argument is false, unlike the true
        // in the other two branches.
        totalProjectsCount == 0 -> {
            // Any category other than the four listed gets the generic "no projects" text.
            val text = when (getSelectedCategory().category) {
                ProjectCategory.SERIES -> {
                    context.getString(R.string.filter_no_serials)
                }
                ProjectCategory.MOVIE -> {
                    context.getString(R.string.filter_no_films)
                }
                ProjectCategory.TV_PROGRAMME -> {
                    context.getString(R.string.filter_no_shows)
                }
                ProjectCategory.CARTOON -> {
                    context.getString(R.string.filter_no_cartoons)
                }
                else -> {
                    context.getString(R.string.filter_no_projects)
                }
            }
            FiltersButtonState(
                text,
                R.drawable.button_transparent,
                R.drawable.progress_bar,
                false
            )
        }
        else -> {
            // Picks a plurals resource rather than a word, because the wording depends on the
            // count.
            val field = when (getSelectedCategory().category) {
                ProjectCategory.SERIES -> {
                    R.plurals.filter_plural_serials
                }
                ProjectCategory.MOVIE -> {
                    R.plurals.filter_plural_films
                }
                ProjectCategory.TV_PROGRAMME -> {
                    R.plurals.filter_plural_shows
                }
                ProjectCategory.CARTOON -> {
                    R.plurals.filter_plural_cartoons
                }
                else -> {
                    R.plurals.filter_plural_other
                }
            }
            // getQuantityString chooses the plural form by the device locale's rules, so counts
            // such as 1 and 5 can get different words.
            val category = context.resources.getQuantityString(field, totalProjectsCount)
            // filter_show_count is formatted with the count first and the plural word second.
            val text =
                context.getString(R.string.filter_show_count, totalProjectsCount, category)
            FiltersButtonState(
                text,
                R.drawable.button_blue_r18dp,
                R.drawable.progress_bar_white,
                true
            )
        }
    }

    /**
     * Uses the same default test as the first branch of getApplyFiltersButtonState, so the clear
     * button is hidden exactly when that branch would apply.
     */
    fun isClearFiltersButtonHidden() = filterFields.all { it.filterItem.id == "-1" } &&
        getSelectedSubscriptionType().subscriptionType == null

    companion object {

        /**
         * One entry each for GENRE, COUNTRY and YEAR, each on its "-1" item with an empty string
         * and its own "all" label. This one list instance is shared by every state built from
         * getDefault.
         */
        val defaultFilterFields = listOf(
            FilterField(
                FilterField.FieldName.GENRE,
                FilterItem(
                    FilterField.FieldName.GENRE,
                    "-1",
                    false,
                    "",
                    R.string.filter_all_genres
                )
            ),
            FilterField(
                FilterField.FieldName.COUNTRY,
                FilterItem(
                    FilterField.FieldName.COUNTRY,
                    "-1",
                    false,
                    "",
                    R.string.filter_all_countries
                )
            ),
            FilterField(
                FilterField.FieldName.YEAR,
                FilterItem(
                    FilterField.FieldName.YEAR,
                    "-1",
                    false,
                    "",
                    R.string.filter_all_years
                )
            )
        )

        /**
         * The button text matches the "show all" branch of getApplyFiltersButtonState, but here
         * the last argument is false rather than true. The subscription type starts hidden, the
         * count is 0, and isLoading keeps its default of true.
         */
        fun getDefault(context: Context): FiltersFieldsState {
            val categories = FiltersFieldsState.getDefaultCategories(ProjectCategory.SERIES)
            return FiltersFieldsState(
                categories,
                defaultFilterFields,
                FiltersFieldsState.getDefaultSubscriptionTypes(null),
                false,
                0,
                FiltersButtonState(
                    "${context.getString(R.string.filter_show_all)} ${
                    context.getString(
                        categories.first {
                            it.selected
                        }.categoryName
                    )
                    }",
                    R.drawable.button_grey_medium,
                    R.drawable.progress_bar,
                    false
                )
            )
        }

        /**
         * Each entry is selected by equality with the argument, so a value among these four marks
         * exactly one. Any other value marks none, and getSelectedCategory would then throw. Order
         * is fixed: series, movie, TV programme, cartoon.
         */
        fun getDefaultCategories(selectedCategory: ProjectCategory) = listOf(
            FilterCategory(
                ProjectCategory.SERIES,
                selectedCategory == ProjectCategory.SERIES,
                R.string.filter_serial
            ),
            FilterCategory(
                ProjectCategory.MOVIE,
                selectedCategory == ProjectCategory.MOVIE,
                R.string.filter_film
            ),
            FilterCategory(
                ProjectCategory.TV_PROGRAMME,
                selectedCategory == ProjectCategory.TV_PROGRAMME,
                R.string.filter_show
            ),
            FilterCategory(
                ProjectCategory.CARTOON,
                selectedCategory == ProjectCategory.CARTOON,
                R.string.filter_cartoon
            )
        )

        /**
         * A null argument selects the first entry, whose type is null. That is the value
         * isClearFiltersButtonHidden and getApplyFiltersButtonState treat as the default. All
         * three entries pass true as their third argument.
         */
        fun getDefaultSubscriptionTypes(selectedSubscriptionType: SubscriptionType?) = listOf(
            FilterSubscriptionType(
                null,
                selectedSubscriptionType == null,
                true,
                R.string.filter_all
            ),
            FilterSubscriptionType(
                SubscriptionType.FREE,
                selectedSubscriptionType == SubscriptionType.FREE,
                true,
                R.string.filter_free
            ),
            FilterSubscriptionType(
                SubscriptionType.BASIC,
                selectedSubscriptionType == SubscriptionType.BASIC,
                true,
                R.string.filter_subscription
            )
        )
    }
}
