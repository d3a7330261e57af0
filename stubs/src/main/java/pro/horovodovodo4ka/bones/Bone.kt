// Stand-in for pro.horovodovodo4ka.bones (screen-navigation framework), written from this project's callers.
package pro.horovodovodo4ka.bones

import androidx.fragment.app.Fragment
import pro.horovodovodo4ka.bones.ui.delegates.BoneFragments
import java.util.UUID

/**
 * A node of the screen tree. Its sibling is the Fragment or View that shows it, made by seed.
 * Activeness follows the parent (a Finger keeps only its fingertip active, a Wrist only its active finger);
 * primacy marks the path the user works with (a Spine keeps only its skull primary).
 */
open class Bone {

    open val seed: (() -> BoneSibling<out Bone>)? = null

    var sibling: BoneSibling<*>? = null

    /** A bone with persistSibling keeps its fragment while it is out of the screen, so the fragment keeps its state. */
    var persistSibling: Boolean = false

    var parentBone: Bone? = null
        private set

    /** Nearest first. */
    val parents: Array<Bone>
        get() = generateSequence(parentBone) { it.parentBone }.toList().toTypedArray()

    private val descendants = mutableListOf<Bone>()

    val descendantsStore = DescendantsStore()

    inner class DescendantsStore {
        fun clear() {
            descendants.toList().forEach { remove(it) }
        }
    }

    internal val bonesTag: String = "bones:" + UUID.randomUUID()

    open var isActive: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            deliverState(Activeness(value))
            syncBoneStates()
        }

    var isPrimary: Boolean = false
        private set

    open fun onStateChange(state: BoneStateValue) {}

    open fun onAdopted() {}

    open fun onOrphaned() {}

    /** Tells the sibling that the bone's data changed. */
    fun notifyChange() {
        sibling?.onBoneChanged()
    }

    fun add(bone: Bone) {
        if (bone.parentBone === this) return
        bone.parentBone?.remove(bone)
        descendants += bone
        bone.parentBone = this
        // an adopted bone has its sibling from then on: holders show a child's sibling as it stands
        if (bone.sibling == null) bone.seed?.invoke()?.let { BoneFragments.link(bone, it) }
        bone.onAdopted()
        val active = isActive && activatesChild(bone)
        if (bone.isActive != active) bone.isActive = active else bone.syncBoneStates()
    }

    fun remove(bone: Bone) {
        if (!descendants.remove(bone)) return
        bone.parentBone = null
        bone.isActive = false
        bone.syncBoneStates()
        bone.orphanTree()
    }

    private fun orphanTree() {
        descendants.toList().forEach { it.orphanTree() }
        if (!persistSibling) sibling = null
        onOrphaned()
    }

    internal open fun activatesChild(child: Bone): Boolean = true

    internal open fun makesPrimary(child: Bone): Boolean = true

    /** The child a back press goes to: the one screen shown on the primary path, if any. */
    internal open fun backPressChild(): Bone? =
        descendants.firstOrNull { it.isPrimary && it.sibling is Fragment }

    internal fun syncBoneStates() {
        val parent = parentBone
        val primary = isActive && (parent == null || (parent.isPrimary && parent.makesPrimary(this)))
        if (primary != isPrimary) {
            isPrimary = primary
            deliverState(Primacy(primary))
        }
        descendants.toList().forEach { child ->
            val active = isActive && activatesChild(child)
            if (child.isActive != active) child.isActive = active else child.syncBoneStates()
        }
    }

    private fun deliverState(state: BoneStateValue) {
        onStateChange(state)
        sibling?.onBoneStateChange(state)
    }

    internal inline fun <reified L> notifyListeners(block: (L) -> Unit) {
        (listOf(this) + parents).filterIsInstance<L>().forEach(block)
    }
}

/** A screen bone. */
open class Phalanx(
    val ignoreAutoActivation: Boolean = false,
    persistSibling: Boolean = false
) : Bone() {
    init {
        this.persistSibling = persistSibling
    }
}

/** A bone shown modally (its sibling is usually a dialog fragment); show() presents it. */
open class DialogBone : Phalanx()
