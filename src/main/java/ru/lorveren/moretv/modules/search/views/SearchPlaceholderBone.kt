/*
 * Search group entry carrying a placeholder state and seeding a SearchPlaceholderFragment.
 */
package ru.lorveren.moretv.modules.search.views

import pro.horovodovodo4ka.bones.Phalanx

class SearchPlaceholderBone(val searchState: SearchPlaceholderState) : Phalanx(), SearchGroupIndicator {
    override val seed: () -> SearchPlaceholderFragment = { SearchPlaceholderFragment() }
}
