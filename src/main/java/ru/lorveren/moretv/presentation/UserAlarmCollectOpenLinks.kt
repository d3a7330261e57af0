/*
 * Forwards each link from the view model's open-link flow to handleOpenLink, which navigates back
 * and then opens the link in a custom tab.
 */
package ru.lorveren.moretv.presentation

import android.content.Context

import androidx.browser.customtabs.CustomTabsIntent

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

internal suspend fun collectOpenLinks(
    viewModel: UserAlarmViewModel,
    hostBone: UserAlarmBone,
    context: Context,
    customTabsBuilder: CustomTabsIntent.Builder,
) = viewModel.openLink
    .onEach {
        // Links are handled one at a time, in emission order.
        handleOpenLink(
            link = it,
            hostBone = hostBone,
            context = context,
            customTabsBuilder = customTabsBuilder,
        )
    }.collect()
