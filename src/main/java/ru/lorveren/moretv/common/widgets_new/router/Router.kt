package ru.lorveren.moretv.common.widgets_new.router

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.extensions.goBack

abstract class Router {
    fun remove(bone: Bone) {
        bone.goBack()
    }

    /**
     * Both item and from may be null, so implementations must handle that.
     */
    abstract fun navigateToItem(item: Any?, from: Bone?)
}
