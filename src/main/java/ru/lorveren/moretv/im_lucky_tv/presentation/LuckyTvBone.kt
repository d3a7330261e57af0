/*
 * Holds one LuckyTvFragment, which seed returns every time, and a ViewModelStore owned by the
 * bone. The view model reads currentProjectId from the bone.
 */
package ru.lorveren.moretv.im_lucky_tv.presentation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import pro.horovodovodo4ka.bones.Phalanx

class LuckyTvBone(
    val currentProjectId: Int? = null
) : Phalanx(), ViewModelStoreOwner {

    private val fragment: LuckyTvFragment = LuckyTvFragment()

    override val seed: () -> LuckyTvFragment = { fragment }
    override val viewModelStore: ViewModelStore = ViewModelStore()
}
