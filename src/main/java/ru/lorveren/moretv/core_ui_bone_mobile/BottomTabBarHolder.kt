package ru.lorveren.moretv.core_ui_bone_mobile

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.Spine

/**
 * A root spine whose base screen is the bottom tab bar; screens below it find the bar here.
 */
abstract class BottomTabBarHolder(root: Bone) : Spine(root) {

    val bottomBar: Bone = root
}
