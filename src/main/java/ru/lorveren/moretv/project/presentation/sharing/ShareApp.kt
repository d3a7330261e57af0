/*
 * Lists the fixed set of share targets. Each pairs a configName, which the view model sends as the
 * target name in click analytics, with the Android package names for that app and the icon and
 * label resources the screen shows.
 */
package ru.lorveren.moretv.project.presentation.sharing

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.lorveren.moretv.project.R

enum class ShareApp(val configName: String, val packageNames: List<String>, @DrawableRes val iconRes: Int, @StringRes val textRes: Int) {
    /**
     * Two package names here, so one target can stand for more than one installed package.
     */
    Telegram(
        configName = "telegram",
        packageNames = listOf("org.telegram.messenger", "org.telegram.messenger.web"),
        iconRes = R.drawable.ic_share_telegram,
        textRes = R.string.shareapp_telegram
    ),

    Whatsapp(
        configName = "whatsapp",
        packageNames = listOf("com.whatsapp"),
        iconRes = R.drawable.ic_share_whatsapp,
        textRes = R.string.shareapp_whatsapp
    ),

    Vk(
        configName = "vk",
        packageNames = listOf("com.vkontakte.android"),
        iconRes = R.drawable.ic_share_vk,
        textRes = R.string.shareapp_vk
    ),

    Viber(
        configName = "viber",
        packageNames = listOf("com.viber.voip"),
        iconRes = R.drawable.ic_share_viber,
        textRes = R.string.shareapp_viber
    )
}
