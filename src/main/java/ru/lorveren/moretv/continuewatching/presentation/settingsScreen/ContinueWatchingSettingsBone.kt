/*
 * Ties one eagerly created settings fragment to a bone that also owns a view-model store.
 */
package ru.lorveren.moretv.continuewatching.presentation.settingsScreen

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import pro.horovodovodo4ka.bones.Phalanx

class ContinueWatchingSettingsBone : Phalanx(), ViewModelStoreOwner {
    val fragment = ContinueWatchingSettingsFragment.newInstance()

    /**
     * Returns the same fragment held in the field on every call.
     */
    override val seed: () -> ContinueWatchingSettingsFragment = { fragment }

    override val viewModelStore = ViewModelStore()
}
