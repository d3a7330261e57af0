// Stand-in for pro.horovodovodo4ka.bones (screen-navigation framework), written from this project's callers.
package pro.horovodovodo4ka.bones.statesstore

import android.os.Bundle
import java.util.UUID

/**
 * Keeps an activity's bone tree across its re-creation (in memory, for the life of the process):
 * emergencyPin marks the saved state, saveBones (on destroy) stores how to give the tree to the next instance,
 * emergencyLoad gives it to that instance, emergencyUnpin (once running again) drops the mark.
 */
interface EmergencyPersisterInterface<T> {
    fun emergencyLoad(savedInstanceState: Bundle?, target: T): Boolean
    fun emergencyPin(outState: Bundle)
    fun emergencyUnpin()
    fun saveBones(restore: (T) -> Unit)
}

class EmergencyPersister<T> : EmergencyPersisterInterface<T> {

    private var pinnedKey: String? = null

    @Suppress("UNCHECKED_CAST")
    override fun emergencyLoad(savedInstanceState: Bundle?, target: T): Boolean {
        val key = savedInstanceState?.getString(KEY) ?: return false
        val restore = synchronized(stored) { stored.remove(key) } ?: return false
        (restore as (T) -> Unit)(target)
        return true
    }

    override fun emergencyPin(outState: Bundle) {
        val key = pinnedKey ?: UUID.randomUUID().toString().also { pinnedKey = it }
        outState.putString(KEY, key)
    }

    override fun emergencyUnpin() {
        pinnedKey?.let { key -> synchronized(stored) { stored.remove(key) } }
        pinnedKey = null
    }

    override fun saveBones(restore: (T) -> Unit) {
        val key = pinnedKey ?: return
        synchronized(stored) { stored[key] = restore }
    }

    private companion object {
        const val KEY = "pro.horovodovodo4ka.bones.statesstore.emergency"
        val stored = HashMap<String, Any>()
    }
}
