// Stand-in for pro.horovodovodo4ka.bones (screen-navigation framework), written from this project's callers.
package pro.horovodovodo4ka.bones

/**
 * A change of a bone's state, delivered to Bone.onStateChange and BoneSibling.onBoneStateChange.
 */
sealed class BoneStateValue(val value: Boolean)

/** The bone became (or stopped being) the one the user works with: the top of its spine, finger and wrist. */
class Primacy(value: Boolean) : BoneStateValue(value)

/** The bone became (or stopped being) part of what is shown. */
class Activeness(value: Boolean) : BoneStateValue(value)
