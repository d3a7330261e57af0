/*
 * Navigates the host bone back, then opens the link through openCustomTabsLink with the given
 * builder.
 */
package ru.lorveren.moretv.presentation

import android.content.Context

import androidx.browser.customtabs.CustomTabsIntent

import pro.horovodovodo4ka.bones.extensions.goBack

internal suspend fun handleOpenLink(
    link: String,
    hostBone: UserAlarmBone,
    context: Context,
    customTabsBuilder: CustomTabsIntent.Builder,
) {
    // Back navigation runs before the tab launches.
    hostBone.goBack()
    openCustomTabsLink(context, link, customTabsBuilder)
}
