/*
 * Callback that receives a bone's primacy value as isActive.
 */
package ru.lorveren.moretv.paywall.mobile.presentation

interface OnBoneStateChanged {
    fun boneStateChanged(isActive: Boolean)
}
