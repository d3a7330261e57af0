/*
 * Lets an object hand out the search feature's component to callers.
 */
package ru.lorveren.moretv.mobilesearch.di

interface MobileSearchComponentProvider {
    val mobileSearchComponent: MobileSearchComponent
}
