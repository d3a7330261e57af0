// Stand-in for pro.horovodovodo4ka.bones (screen-navigation framework), written from this project's callers.
package pro.horovodovodo4ka.bones.ui.helpers

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.BoneSibling
import pro.horovodovodo4ka.bones.extensions.goBack

/**
 * A dialog that shows a bone (the subclass is its BoneSibling). When the user closes the dialog, the bone is closed too.
 */
abstract class BoneDialogFragment<T : Bone> : DialogFragment() {
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        closeBone(this)
    }
}

/** The bottom-sheet form of BoneDialogFragment. */
abstract class BoneBottomSheetDialogFragment<T : Bone> : BottomSheetDialogFragment() {
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        closeBone(this)
    }
}

private fun closeBone(fragment: DialogFragment) {
    val bone = try {
        (fragment as? BoneSibling<*>)?.bone
    } catch (e: UninitializedPropertyAccessException) {
        null
    } ?: return
    // a bone already closed has no parent: nothing to do
    if (bone.parentBone != null && bone.sibling === fragment) bone.goBack()
}
