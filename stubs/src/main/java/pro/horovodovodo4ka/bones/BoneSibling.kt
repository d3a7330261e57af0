// Stand-in for pro.horovodovodo4ka.bones (screen-navigation framework), written from this project's callers.
package pro.horovodovodo4ka.bones

/**
 * What shows a bone: a Fragment, a View or an Activity.
 */
interface BoneSibling<T : Bone> {
    var bone: T

    /** Brings the UI in line with the bone; navigators run their fragment transactions here. */
    fun refreshUI() {
        onRefresh()
    }

    fun onRefresh() {}

    fun onBoneChanged() {}

    fun onBoneStateChange(state: BoneStateValue) {}

    fun <V : Bone> link(bone: V) {}

    /** false: the press was handled here; true: let the tree go back. */
    fun processBackPress(): Boolean = true
}
