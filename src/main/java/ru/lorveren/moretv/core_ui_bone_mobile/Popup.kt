package ru.lorveren.moretv.core_ui_bone_mobile

import pro.horovodovodo4ka.bones.Bone
import ru.lorveren.moretv.core_ui_bone.PopupData
import ru.lorveren.moretv.ui.popup.show as present

/**
 * Presents [dialog] as a popup over [bone].
 */
fun show(dialog: PopupData, bone: Bone) = dialog.present(bone)
