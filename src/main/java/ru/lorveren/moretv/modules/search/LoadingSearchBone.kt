/*
 * A search-group bone whose seed creates a new LoadingSearchFragment each time it is invoked.
 */
package ru.lorveren.moretv.modules.search

import pro.horovodovodo4ka.bones.Phalanx

class LoadingSearchBone: Phalanx(), SearchGroupIndicator {
    override val seed: () -> LoadingSearchFragment = { LoadingSearchFragment() }
}
