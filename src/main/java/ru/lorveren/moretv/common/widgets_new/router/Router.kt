package ru.lorveren.moretv.common.widgets_new.router

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.extensions.goBack

abstract class Router {
    fun remove(bone: Bone) {
        bone.goBack()
    }

    /**
     * Opens the screen for a tapped widget item, shown from the given bone.
     */
    abstract fun navigateToItem(item: Any, from: Bone)
}
