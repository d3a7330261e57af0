/*
 * Declares the search feature's component, created through its Factory, which injects dependencies
 * into FiltersHostFragment.
 */
package ru.lorveren.moretv.mobilesearch.di

import ru.lorveren.moretv.core.di.FeatureComponent
import ru.lorveren.moretv.mobilesearch.ui.filters.FiltersHostFragment

interface MobileSearchComponent : FeatureComponent {

    interface Factory {
        fun create(): MobileSearchComponent
    }

    fun inject(fragment: FiltersHostFragment)
}
