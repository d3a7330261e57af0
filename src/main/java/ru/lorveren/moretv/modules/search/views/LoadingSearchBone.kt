/*
 * Search group entry that builds a LoadingSearchFragment through its seed factory.
 */
package ru.lorveren.moretv.modules.search.views

import pro.horovodovodo4ka.bones.Phalanx

class LoadingSearchBone : Phalanx(), SearchGroupIndicator {

    override val seed: () -> LoadingSearchFragment = { LoadingSearchFragment() }
}
