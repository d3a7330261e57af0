/*
 * Callback that receives each state change a bone forwards to it.
 */
package ru.lorveren.moretv.promo.tariffs.presentations.long_term

import pro.horovodovodo4ka.bones.BoneStateValue

fun interface OnBoneStateChanged {
    fun onStateChange(state: BoneStateValue)
}
