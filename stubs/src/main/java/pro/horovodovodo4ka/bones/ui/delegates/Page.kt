// Stand-in for pro.horovodovodo4ka.bones (screen-navigation framework), written from this project's callers.
package pro.horovodovodo4ka.bones.ui.delegates

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.ui.ScreenInterface

/** Holds the bone of a screen that delegates its sibling members here. */
class Page<T : Bone> : ScreenInterface<T> {
    override lateinit var bone: T
}
