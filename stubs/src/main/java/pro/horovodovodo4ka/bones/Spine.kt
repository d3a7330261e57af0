// Stand-in for pro.horovodovodo4ka.bones (screen-navigation framework), written from this project's callers.
package pro.horovodovodo4ka.bones

/**
 * The root: vertebra 0 is the base screen tree, the others are presented over it; the last one (skull) is primary.
 */
open class Spine(root: Bone) : Bone() {

    interface Listener {
        fun boneSwitched(transition: TransitionType)
    }

    enum class TransitionType { PRESENT, DISMISS }

    private val list = mutableListOf<Bone>()

    init {
        list += root
        add(root)
    }

    /** A copy: dismissing while walking it is safe. */
    val vertebrae: List<Bone>
        get() = list.toList()

    val skull: Bone
        get() = list.last()

    fun addVertebra(bone: Bone) {
        if (bone in list) return
        list += bone
        add(bone)
        syncBoneStates()
        switched(TransitionType.PRESENT)
    }

    fun removeVertebra(bone: Bone) {
        val index = list.indexOf(bone)
        if (index <= 0) return
        list.removeAt(index)
        syncBoneStates()
        remove(bone)
        switched(TransitionType.DISMISS)
    }

    private fun switched(transition: TransitionType) {
        sibling?.refreshUI()
        notifyListeners<Listener> { it.boneSwitched(transition) }
    }

    override fun makesPrimary(child: Bone): Boolean = child === list.lastOrNull()

    override fun backPressChild(): Bone? = skull
}
