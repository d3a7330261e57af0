// Stand-in for pro.horovodovodo4ka.bones (screen-navigation framework), written from this project's callers.
package pro.horovodovodo4ka.bones

/**
 * A stack of screens; only the fingertip is shown.
 */
open class Finger(rootPhalanx: Bone) : Bone() {

    interface Listener {
        fun phalanxSwitched(transition: TransitionType)
    }

    enum class TransitionType { PUSH, POP }

    private val stack = mutableListOf<Bone>()

    init {
        stack += rootPhalanx
        add(rootPhalanx)
    }

    val phalanxes: List<Bone>
        get() = stack.toList()

    val rootPhalanx: Bone
        get() = stack.first()

    val fingertip: Bone
        get() = stack.last()

    fun push(bone: Bone) {
        if (bone in stack) return popTo(bone)
        stack += bone
        add(bone)
        syncBoneStates()
        switched(TransitionType.PUSH)
    }

    fun pop() {
        if (stack.size > 1) popTo(stack[stack.lastIndex - 1])
    }

    /** Pops the fingertip; false when only the root is left, so the caller closes the finger itself. */
    open fun goBack(): Boolean = (stack.size > 1).also { if (it) pop() }

    /** Removes every phalanx above the given one. */
    fun popTo(bone: Bone) {
        val index = stack.indexOf(bone)
        if (index < 0 || index == stack.lastIndex) return
        val removed = stack.subList(index + 1, stack.size).toList()
        repeat(removed.size) { stack.removeAt(stack.lastIndex) }
        syncBoneStates()
        removed.asReversed().forEach { remove(it) }
        switched(TransitionType.POP)
    }

    fun popToRoot() = popTo(rootPhalanx)

    private fun switched(transition: TransitionType) {
        sibling?.refreshUI()
        notifyListeners<Listener> { it.phalanxSwitched(transition) }
    }

    override fun activatesChild(child: Bone): Boolean = child === stack.lastOrNull()

    override fun backPressChild(): Bone? = fingertip
}
