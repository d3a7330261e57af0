/*
 * Callback through which a bone reports whether it is currently active.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation

interface OnBoneStateChanged {

    fun boneStateChanged(isActive: Boolean)
}
