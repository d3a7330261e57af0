package ru.lorveren.moretv.core_ui_bone_mobile

/**
 * A bottom tab bar that screens can hide and bring back.
 */
interface ShowHideBottomTabBar {
    fun hide()
    fun show()
}
