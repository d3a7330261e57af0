/*
 * Lets a listener learn when a bone's primacy flag turns on or off.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.old

interface OnBoneStateChanged {
    fun boneStateChanged(isActive: Boolean)
}
