// Stand-in for pro.horovodovodo4ka.bones (screen-navigation framework), written from this project's callers.
package pro.horovodovodo4ka.bones.persistance

import android.os.Bundle
import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.BoneSibling
import java.lang.ref.WeakReference
import java.util.UUID

/**
 * Lets a fragment that the system re-creates find its bone again (in memory, for the life of the process).
 * Call onSaveInstanceState / onCreate from the fragment's own ones.
 */
interface BonePersisterInterface<T : Bone> {
    var bone: T

    fun onSaveInstanceState(outState: Bundle) {
        val current = try {
            bone
        } catch (e: UninitializedPropertyAccessException) {
            return
        }
        outState.putString(BONE_KEY, BonePersisterStore.put(current))
    }

    @Suppress("UNCHECKED_CAST")
    fun onCreate(savedInstanceState: Bundle?) {
        val key = savedInstanceState?.getString(BONE_KEY) ?: return
        val restored = BonePersisterStore.get(key) ?: return
        bone = restored as T
        (this as? BoneSibling<*>)?.let { restored.sibling = it }
    }
}

private const val BONE_KEY = "pro.horovodovodo4ka.bones.persistance.bone"

internal object BonePersisterStore {
    private val keys = java.util.WeakHashMap<Bone, String>()
    private val bones = HashMap<String, WeakReference<Bone>>()

    @Synchronized
    fun put(bone: Bone): String {
        bones.values.removeAll { it.get() == null }
        val key = keys.getOrPut(bone) { UUID.randomUUID().toString() }
        bones[key] = WeakReference(bone)
        return key
    }

    @Synchronized
    fun get(key: String): Bone? = bones[key]?.get()
}
