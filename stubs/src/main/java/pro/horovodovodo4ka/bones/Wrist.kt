// Stand-in for pro.horovodovodo4ka.bones (screen-navigation framework), written from this project's callers.
package pro.horovodovodo4ka.bones

/**
 * Tabs: one of the fingers is shown.
 */
open class Wrist(vararg bones: Bone) : Bone() {

    interface Listener {
        fun fingerSwitched(transition: TransitionType)
    }

    enum class TransitionType { SWITCH }

    private val list: List<Bone> = bones.toList()

    private var index = 0

    init {
        list.forEach { add(it) }
    }

    val fingers: List<Bone>
        get() = list

    val activeBone: Bone
        get() = list[index]

    var activeBoneIndex: Int
        get() = index
        @JvmName("assignActiveBoneIndex")
        set(value) = setActiveBoneIndex(value)

    fun setActiveBoneIndex(index: Int) {
        if (index !in list.indices || index == this.index) return
        this.index = index
        syncBoneStates()
        sibling?.refreshUI()
        notifyListeners<Listener> { it.fingerSwitched(TransitionType.SWITCH) }
    }

    override fun activatesChild(child: Bone): Boolean = list.getOrNull(index) === child

    override fun backPressChild(): Bone? = activeBone
}
