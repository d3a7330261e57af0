/*
 * Base bone that tracks one shown child: showBone records it, copies this bone's active state,
 * clears stored descendants, adds it and refreshes the view.
 */
package ru.lorveren.moretv.core.customviews

import android.util.Log
import pro.horovodovodo4ka.bones.Bone

abstract class SingleHolderBone : Bone() {

    var child: Bone? = null
        private set

    fun showBone(bone: Bone) {

        child = bone
        bone.isActive = isActive
        // A failed clear is only logged, so the bone is still added.
        runCatching {
            descendantsStore.clear()
        }.onFailure {
            Log.d("SingleHolderBone", "showBone exception: ${it.message}")
        }
        add(bone)
        sibling?.refreshUI()
    }

}
