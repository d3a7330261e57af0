/*
 * Navigation node that owns the removal fragment and its own view-model storage, so view models
 * are scoped to the node rather than the fragment view.
 */
package ru.lorveren.moretv.remove_account.presentation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.component.KoinComponent
import pro.horovodovodo4ka.bones.Phalanx

class RemoveAccountBone(val hasSubscription: Boolean) : Phalanx(), ViewModelStoreOwner, KoinComponent {

    /**
     * Created once per bone; seed hands back this same instance on every call.
     */
    val fragment: RemoveAccountFragment = RemoveAccountFragment.newInstance(hasSubscription)
    override val seed: () -> RemoveAccountFragment = { fragment }
    override val viewModelStore: ViewModelStore = ViewModelStore()

}
