/*
 * Describes each toggleable continue-watching setting as a title, subtitle, icon and current
 * state, so a screen can draw a row and pass it to ChangeSettingValue.
 */
package ru.lorveren.moretv.continuewatching.domain

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import ru.lorveren.moretv.continuewatching.R

/**
 * enabled is the state as it stands now; ChangeSettingValue writes its negation.
 */
sealed class SettingItemType(
    @StringRes val titleRes: Int,
    @StringRes val subtitleRes: Int,
    @DrawableRes val icon: Int,
    val enabled: Boolean
) {
    class AutorunOnRotate(enabled: Boolean) :
        SettingItemType(
            R.string.cw_autorun_on_rotate_title,
            R.string.cw_autorun_on_rotate_subtitle,
            R.drawable.ic_rotation,
            enabled
        )

    class MiniWidget(enabled: Boolean) :
        SettingItemType(
            R.string.cw_mini_widget_title,
            R.string.cw_mini_widget_subtitle,
            R.drawable.ic_mini_widget,
            enabled
        )
}
