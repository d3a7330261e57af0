/*
 * Screen inputs are pressing back, or tapping a project identified by its id.
 */
package ru.lorveren.moretv.modules.compilation.models

sealed interface ProjectCollectionScreenEvent {
    object OnBackPressedClick : ProjectCollectionScreenEvent
    data class OnProjectClick(val projectId: Int) : ProjectCollectionScreenEvent
}
