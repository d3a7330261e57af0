/*
 * Listener that receives a bone's active flag whenever its state changes.
 */
package ru.lorveren.moretv.tvconnection.presentation

interface OnBoneStateChanged {
    fun boneStateChanged(isActive: Boolean)
}
