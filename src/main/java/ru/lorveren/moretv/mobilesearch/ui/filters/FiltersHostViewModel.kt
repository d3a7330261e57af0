/*
 * Holds the filter dialog's state and turns user events into state changes, reloads and one-off
 * navigation events. On creation it restores previously applied filters from GetActiveFilters into
 * the field state, then starts the first load. Each selection change updates _filtersFieldsState
 * first and then calls loadFilters, which reads that state, asks GetFilters for the available
 * items and GetFilteredProjectsCount for the result count, and writes the results back. The loaded
 * items are cached in loadedFilterItems, which builds the item list when a field is opened.
 * Navigation goes through a channel that the screen collects.
 */
package ru.lorveren.moretv.mobilesearch.ui.filters

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.mobilesearch.analytics.ChooseFilterEvent
import ru.lorveren.moretv.mobilesearch.analytics.ClearFiltersEvent
import ru.lorveren.moretv.mobilesearch.analytics.ShowFiltersResultEvent
import ru.lorveren.moretv.mobilesearch.data.local.AppliedFilter
import ru.lorveren.moretv.mobilesearch.data.local.AppliedFilterType
import ru.lorveren.moretv.mobilesearch.domain.model.filters.FilterField
import ru.lorveren.moretv.mobilesearch.domain.model.filters.FilterField.FieldName
import ru.lorveren.moretv.mobilesearch.domain.model.filters.FilterItem
import ru.lorveren.moretv.mobilesearch.domain.model.filters.Filters
import ru.lorveren.moretv.mobilesearch.domain.model.filters.ProjectCategory
import ru.lorveren.moretv.mobilesearch.domain.model.filters.SubscriptionType
import ru.lorveren.moretv.mobilesearch.domain.use_case.ApplyFilters
import ru.lorveren.moretv.mobilesearch.domain.use_case.GetActiveFilters
import ru.lorveren.moretv.mobilesearch.domain.use_case.GetFilteredProjectsCount
import ru.lorveren.moretv.mobilesearch.domain.use_case.GetFilters
import ru.lorveren.moretv.mobilesearch.ui.filters.filterFields.FiltersFieldsState
import ru.lorveren.moretv.mobilesearch.ui.filters.filterFields.FiltersFieldsState.Companion.getDefault
import ru.lorveren.moretv.mobilesearch.ui.filters.filterFields.FiltersFieldsState.Companion.getDefaultCategories
import ru.lorveren.moretv.mobilesearch.ui.filters.filterFields.FiltersFieldsState.Companion.defaultFilterFields
import ru.lorveren.moretv.mobilesearch.ui.filters.filterFields.FiltersFieldsState.Companion.getDefaultSubscriptionTypes
import ru.lorveren.moretv.mobilesearch.ui.filters.filterItems.FiltersItemsState
import ru.lorveren.moretv.purchase_api.PurchaseService

internal class FiltersHostViewModel(
    private val context: Application,
    private val purchaseService: PurchaseService,
    private val getFilters: GetFilters,
    private val getFilteredProjectsCount: GetFilteredProjectsCount,
    private val getActiveFilters: GetActiveFilters,
    private val applyFilters: ApplyFilters,
    private val analyticService: AnalyticService
) : ViewModel() {

    companion object {
        val TAG: String = FiltersHostViewModel::class.java.simpleName
    }

    /**
     * Holds the running load so each new loadFilters call cancels the previous one, and only the
     * latest selection's results reach the state.
     */
    private var loadFiltersJob: Job? = null
    /**
     * Items per field from the most recent load. It stays empty until a load succeeds, so opening
     * a field before then lists only the default item.
     */
    private var loadedFilterItems: Map<FilterField.FieldName, List<FilterItem>> = emptyMap()

    private val _filtersHostState = MutableStateFlow(FiltersHostState())
    val filtersHostState: StateFlow<FiltersHostState> = _filtersHostState.asStateFlow()

    private val _filtersFieldsState = MutableStateFlow(getDefault(context))
    val filtersFieldsState: StateFlow<FiltersFieldsState> = _filtersFieldsState.asStateFlow()

    private val _filterItemsState = MutableStateFlow(FiltersItemsState())
    val filterItemsState: StateFlow<FiltersItemsState> = _filterItemsState.asStateFlow()

    /**
     * A Channel created without a capacity is a rendezvous channel, so send suspends until the
     * screen receives; this is why every send below runs inside viewModelScope.launch.
     */
    private val navigationEventChannel = Channel<NavigationEvent>()
    val navigationEvents: Flow<NavigationEvent> = navigationEventChannel.receiveAsFlow()

    init {
        /*
        * If the user was on the filter, then opened it again, the previously selected filters
        * should be highlighted
        * */
        val activeFilters: List<AppliedFilter> = getActiveFilters.invoke()
        // With no stored filters, the defaults from getDefault(context) stay as they are.
        if (activeFilters.isNotEmpty()) {
            var category: AppliedFilter? = null
            var subscriptionType: AppliedFilter? = null
            var genre: AppliedFilter? = null
            var country: AppliedFilter? = null
            var year: AppliedFilter? = null
            // If several stored filters share a type, the last one in the list wins.
            activeFilters.forEach {
                when (it.type) {
                    AppliedFilterType.CATEGORY -> category = it
                    // A stored subscription-type filter is dropped while the user has an active
                    // subscription, which matches hiding that selector for subscribers.
                    AppliedFilterType.SUBSCRIPTION_TYPE -> subscriptionType = if (isSubscribed()) null else it
                    AppliedFilterType.GENRE -> genre = it
                    AppliedFilterType.COUNTRY -> country = it
                    AppliedFilterType.RELEASE_YEAR -> year = it
                    else -> Unit
                }
            }
            // Only genre, country and year map onto filter fields; category and subscription type
            // go into their own lists below.
            val selectedFilterFields = listOfNotNull(
                genre?.let { FilterField(FieldName.GENRE, FilterItem(FieldName.GENRE, it.id, true, it.name)) },
                country?.let { FilterField(FieldName.COUNTRY, FilterItem(FieldName.COUNTRY, it.id, true, it.name)) },
                year?.let { FilterField(FieldName.YEAR, FilterItem(FieldName.YEAR, it.id, true, it.name)) }
            )
            // The stored ids for category and subscription type must be exact enum constant names,
            // because valueOf throws IllegalArgumentException otherwise, and that would fail
            // during construction.
            _filtersFieldsState.update { current ->
                current.copy(
                    categories = if (category != null) getDefaultCategories(ProjectCategory.valueOf(category!!.id)) else current.categories,
                    filterFields = current.filterFields.map { filterField ->
                        selectedFilterFields.find { it.fieldName == filterField.fieldName }?.let { filterField.copy(filterItem = it.filterItem) } ?: filterField
                    },
                    subscriptionTypes = if (subscriptionType != null) {
                        val subType = SubscriptionType.valueOf(subscriptionType!!.id)
                        current.subscriptionTypes.map { it.copy(selected = it.subscriptionType == subType) }
                    } else current.subscriptionTypes,
                    isSubscriptionTypeVisible = isSubscribed().not()
                )
            }
        }

        // Runs after the restore so the first request already uses the restored selections.
        loadFilters()
    }

    private fun isSubscribed(): Boolean = purchaseService.activeSubscription != null

    fun onEvent(event: FiltersUserEvent) {
        when (event) {
            is FiltersUserEvent.SelectedCategory -> {
                val category = filtersFieldsState.value.getSelectedCategory().category
                // Choosing a new category resets genre, country and year to defaults and keeps the
                // current subscription type, then reloads; picking the category that is already
                // selected does nothing.
                if (category != event.category.category) {
                    _filtersFieldsState.update { current ->
                        current.copy(
                            categories = getDefaultCategories(event.category.category),
                            filterFields = defaultFilterFields,
                            subscriptionTypes = getDefaultSubscriptionTypes(current.getSelectedSubscriptionType().subscriptionType)
                        )
                    }
                    loadFilters()
                }
            }

            is FiltersUserEvent.SelectedSubscriptionType -> {
                val subscriptionType = filtersFieldsState.value.getSelectedSubscriptionType()
                // Compared with equals against the currently selected option, so re-selecting it
                // skips the reload.
                if (subscriptionType != event.subscriptionType) {
                    _filtersFieldsState.update { current ->
                        current.copy(subscriptionTypes = current.subscriptionTypes.map {
                            // Marks exactly one option as selected, the one equal to the event's
                            // option.
                            it.copy(
                                selected = event.subscriptionType == it
                            )
                        })
                    }
                    loadFilters()
                }
            }

            is FiltersUserEvent.ClickedOnFilterField -> {
                viewModelScope.launch {
                    val fieldName = event.filterField.fieldName
                    _filterItemsState.update {
                        // The default item goes first and is selected when the field currently
                        // holds id "-1". Each cached item is marked selected if its id matches the
                        // field's item. For example, with a genre field holding id "7", the list
                        // is the default item followed by the cached genres with "7" selected.
                        val items = mutableListOf(FilterItem.getDefault(fieldName, selected = event.filterField.filterItem.id == "-1"))
                        items.addAll((loadedFilterItems[fieldName] ?: emptyList()).map {
                            if (it.id == event.filterField.filterItem.id) it.copy(selected = true) else it
                        })
                        it.copy(filterItems = items)
                    }
                    navigationEventChannel.send(NavigationEvent.NavigateToFilterItemsScreen(fieldName))
                }
            }

            is FiltersUserEvent.ClickedOnApplyFiltersButton -> {
                // Each first call throws NoSuchElementException if the fields list lacks that
                // field name, so the state must always contain genre, country and year.
                viewModelScope.launch {
                    val selectedCategory = filtersFieldsState.value.getSelectedCategory()
                    val selectedSubscriptionType = filtersFieldsState.value.getSelectedSubscriptionType()
                    val selectedGenre = filtersFieldsState.value.filterFields.first { it.fieldName == FilterField.FieldName.GENRE }.filterItem
                    val selectedCountry = filtersFieldsState.value.filterFields.first { it.fieldName == FilterField.FieldName.COUNTRY }.filterItem
                    val selectedYear = filtersFieldsState.value.filterFields.first { it.fieldName == FilterField.FieldName.YEAR }.filterItem
                    applyFilters.invoke(selectedCategory, selectedSubscriptionType, selectedGenre, selectedCountry, selectedYear)
                    analyticService.post(ShowFiltersResultEvent())
                    // Sent only after applyFilters and the analytics post have returned, so the
                    // screen closes with the filters already applied.
                    navigationEventChannel.send(NavigationEvent.ApplyFiltersEvent)
                }
            }

            is FiltersUserEvent.ClickedOnClearFiltersButton -> {
                // Clearing keeps the selected category and resets only the fields and subscription
                // types, with no subscription type selected.
                _filtersFieldsState.update { current ->
                    current.copy(
                        filterFields = defaultFilterFields,
                        subscriptionTypes = getDefaultSubscriptionTypes(selectedSubscriptionType = null)
                    )
                }
                analyticService.post(ClearFiltersEvent())
                loadFilters()
            }

            is FiltersUserEvent.ClickedOutsideDialog -> {
                viewModelScope.launch {
                    navigationEventChannel.send(NavigationEvent.CloseFiltersDialog)
                }
            }

            is FiltersUserEvent.ClickedOnFilterItem -> {
                // A snapshot taken before the update lets the code below decide whether anything
                // actually changed.
                val oldFieldsState = filtersFieldsState.value
                _filtersFieldsState.update { current ->
                    current.copy(
                        filterFields = current.filterFields.map { filterField ->
                            if (filterField.fieldName == event.filterItem.filterFieldName && filterField.filterItem.id != event.filterItem.id) {
                                filterField.copy(filterItem = event.filterItem)
                            } else filterField
                        }
                    )
                }

                // analytics
                val eventName = when (event.filterItem.filterFieldName) {
                    FieldName.GENRE -> ChooseFilterEvent.Companion.ChooseFilterEventName.GENRES
                    FieldName.COUNTRY -> ChooseFilterEvent.Companion.ChooseFilterEventName.COUNTRIES
                    FieldName.YEAR -> ChooseFilterEvent.Companion.ChooseFilterEventName.YEARS
                }
                // Uses the item's name when it is not empty, otherwise the text of nameRes. If
                // both are missing, it falls back to the empty name. For example, an item with
                // name "" and a nameRes gets the resolved resource string.
                val label = if (event.filterItem.name.isNotEmpty()) event.filterItem.name else event.filterItem.nameRes?.let {  resId -> context.getString(resId) } ?: event.filterItem.name
                analyticService.post(ChooseFilterEvent(
                    eventName = eventName,
                    value = label
                ))

                // Returns from the item list to the fields screen whether or not the selection
                // changed.
                viewModelScope.launch {
                    navigationEventChannel.send(NavigationEvent.NavigateBack)
                }

                val newFieldsState = filtersFieldsState.value
                // Both lists are compared by equals, so a reload happens only when a field's item
                // really changed.
                if (oldFieldsState.filterFields != newFieldsState.filterFields) {
                    loadFilters()
                }
            }

            is FiltersUserEvent.ClickedOnCancelButton -> {
                viewModelScope.launch {
                    navigationEventChannel.send(NavigationEvent.NavigateBack)
                }
            }

            is FiltersUserEvent.ClickedOnRetryButton -> {
                // Retrying waits 500 ms before the request, so the loading state is visible before
                // a quick second failure.
                loadFilters(withDelay = true)
            }
        }
    }

    /**
     * Reads the current selection, loads the available items and the matching project count, and
     * writes enabled states, visibility, count and the apply button state back. Errors go to
     * errorText on the host state.
     */
    private fun loadFilters(withDelay: Boolean = false) {
        loadFiltersJob?.cancel()
        loadFiltersJob = viewModelScope.launch {
            // The old error is cleared and loading is set before any request, so the screen shows
            // progress instead of a stale error.
            _filtersHostState.update { current -> current.copy(errorText = null) }
            _filtersFieldsState.update { current -> current.copy(isLoading = true) }
            if (withDelay) delay(500)
            try {
                val fieldsState = filtersFieldsState.value
                val selectedCategory = fieldsState.getSelectedCategory().category.name
                // When no subscription type is selected, an empty string is sent.
                val selectedSubscriptionType = fieldsState.getSelectedSubscriptionType().subscriptionType?.name ?: ""
                val selectedGenre = fieldsState.filterFields.first { it.fieldName == FilterField.FieldName.GENRE }.filterItem.id
                val selectedCountry = fieldsState.filterFields.first { it.fieldName == FilterField.FieldName.COUNTRY }.filterItem.id
                // The year field sends the item's name, while genre and country send ids.
                val selectedYearPeriod = fieldsState.filterFields.first { it.fieldName == FilterField.FieldName.YEAR }.filterItem.name

                val filters: Filters = getFilters.invoke(selectedCategory, selectedSubscriptionType, selectedGenre, selectedCountry, selectedYearPeriod)
                val loadedFieldsMap = HashMap<FieldName, List<FilterItem>>()
                loadedFieldsMap[FieldName.GENRE] = filters.genres.map { FilterItem(FieldName.GENRE, it.id, false, it.label) }
                loadedFieldsMap[FieldName.COUNTRY] = filters.countries.map { FilterItem(FieldName.COUNTRY, it.id, false, it.label) }
                // Periods come before single years, and each string serves as both the id and the
                // display name.
                loadedFieldsMap[FieldName.YEAR] = (filters.releaseYears.periods + filters.releaseYears.years).map { FilterItem(FieldName.YEAR, it, false, it) }

                // Replaced before the count request, so if that request fails, the cache already
                // holds the new items while the fields state keeps its previous values.
                loadedFilterItems = loadedFieldsMap

                val filteredProjectsCount = getFilteredProjectsCount.invoke(selectedCategory, selectedSubscriptionType, selectedGenre, selectedCountry, selectedYearPeriod)

                _filtersFieldsState.update { current ->
                    current.copy(
                        subscriptionTypes = current.subscriptionTypes.map { it.copy(enabled = !filters.subscriptionTypes.isNotEmpty() || it.subscriptionType == null || filters.subscriptionTypes.contains(it.subscriptionType)) },
                        isSubscriptionTypeVisible = isSubscribed().not(),
                        totalProjectsCount = filteredProjectsCount,
                        applyButtonState = current.getApplyFiltersButtonState(context, filteredProjectsCount)
                    )
                }
            } catch (error: Throwable) {
                // A job cancelled by a newer loadFilters call ends here without writing an error.
                // It leaves isLoading set, because the new job has already set it.
                if (error is CancellationException) throw error
                _filtersHostState.update { current -> current.copy(errorText = error.message) }
                _filtersFieldsState.update { current -> current.copy(isLoading = false) }
                return@launch
            }
            // Reached only on success. The error is cleared again and loading ends.
            _filtersHostState.update { current -> current.copy(errorText = null) }
            _filtersFieldsState.update { current -> current.copy(isLoading = false) }
        }
    }

}
