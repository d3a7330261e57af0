/*
 * Navigation node for the favorites screen that seeds one FavoritesFragment instance and owns a
 * ViewModelStore, which it clears before handing off to the default orphaning.
 */
package ru.lorveren.moretv.presentation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.component.KoinComponent
import pro.horovodovodo4ka.bones.Phalanx

class FavoritesBone : Phalanx(), ViewModelStoreOwner, KoinComponent {

    override val viewModelStore: ViewModelStore = ViewModelStore()

    private val fragment = FavoritesFragment()

    override val seed: () -> FavoritesFragment = { fragment }

    override fun onOrphaned() {
        viewModelStore.clear()
        super.onOrphaned()
    }

}
