/*
 * Bone that hosts the TV screen. It hands out one TvScreenFragment as its seed, owns the screen's
 * ViewModelStore and keeps a multicast list of routing listeners.
 */
package ru.lorveren.moretv.tvscreen.presentation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import pro.horovodovodo4ka.bones.Phalanx

import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.core_base.MulticastDelegate

class TvScreenBone : Phalanx(), ViewModelStoreOwner {

    val listeners = MulticastDelegate<Listener>()

    val fragment = TvScreenFragment()

    override val seed: () -> TvScreenFragment = { fragment }
    override val viewModelStore = ViewModelStore()

    interface Listener {
        fun routeToChannel(channel: ScheduleEvent) {}
        fun routeToTvProgramScreen() {}
    }

    /**
     * Clearing the store before super.onOrphaned releases the view models held in it once the bone
     * is orphaned.
     */
    override fun onOrphaned() {
        viewModelStore.clear()
        super.onOrphaned()
    }
}
