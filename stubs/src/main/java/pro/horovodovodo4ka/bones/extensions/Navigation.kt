// Stand-in for pro.horovodovodo4ka.bones (screen-navigation framework), written from this project's callers.
package pro.horovodovodo4ka.bones.extensions

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.BoneSibling
import pro.horovodovodo4ka.bones.DialogBone
import pro.horovodovodo4ka.bones.Finger
import pro.horovodovodo4ka.bones.Spine

private fun Bone.selfAndParents(): List<Bone> = listOf(this) + parents

/**
 * Pushes the bone onto the nearest finger (this bone or a parent); a DialogBone, or a bone with no finger above, is presented.
 */
infix fun Bone.show(bone: Bone) {
    val finger = selfAndParents().firstOrNull { it is Finger } as? Finger
    if (bone is DialogBone || finger == null) present(bone) else finger.push(bone)
}

/**
 * Shows the bone modally on the nearest spine.
 */
fun Bone.present(bone: Bone) {
    (selfAndParents().firstOrNull { it is Spine } as? Spine)?.addVertebra(bone)
}

/**
 * Closes the presented vertebra that holds the given bone; a bone in the base tree stays.
 */
fun Bone.dismiss(bone: Bone = this) {
    for (node in listOf(bone) + bone.parents) {
        val spine = node.parentBone as? Spine ?: continue
        if (spine.vertebrae.indexOf(node) > 0) return spine.removeVertebra(node)
    }
}

/**
 * Closes this screen: a finger with more than one phalanx pops its fingertip, a spine drops its skull; otherwise the
 * nearest closable node (this bone or a parent) goes: popped from its finger or dismissed from its spine.
 */
fun Bone.goBack() {
    if (this is Finger && goBack()) return
    if (this is Spine && vertebrae.size > 1) return removeVertebra(skull)
    closeNearest()
}

fun BoneSibling<*>.goBack(bone: Bone) = bone.goBack()

private fun Bone.canClose(): Boolean = when (val parent = parentBone) {
    is Finger -> parent.phalanxes.indexOf(this) > 0
    is Spine -> parent.vertebrae.indexOf(this) > 0
    else -> false
}

private fun Bone.close() {
    when (val parent = parentBone) {
        is Finger -> parent.phalanxes.let { list -> parent.popTo(list[list.indexOf(this) - 1]) }
        is Spine -> parent.removeVertebra(this)
        else -> Unit
    }
}

private fun Bone.closeNearest() {
    selfAndParents().firstOrNull { it.canClose() }?.close()
}

/**
 * Handles a back press for the tree under this bone: walks down the primary path to the deepest shown screen, then
 * back up, asking each sibling first and closing the first node that can be closed.
 * Returns true when nothing handled it (the caller may leave).
 */
fun Bone.processBackPress(): Boolean {
    val path = generateSequence(this) { it.backPressChild() }.take(64).toList()
    for (node in path.asReversed()) {
        val sibling = node.sibling
        if (sibling != null && !sibling.processBackPress()) return false
        if (node !== this && node.canClose()) {
            node.close()
            return false
        }
    }
    return true
}
