// Stand-in for pro.horovodovodo4ka.bones (screen-navigation framework), written from this project's callers.
package pro.horovodovodo4ka.bones.ui

import pro.horovodovodo4ka.bones.Bone

/** A bone shown by a View (the view sets itself as sibling); add it to a screen bone to navigate from it. */
open class ViewBone : Bone()
