/*
 * Handles a profile deep link by switching to the profile tab, and, if the link has event_value,
 * logging a FAQ push event and opening the FAQ screen.
 */
package ru.lorveren.moretv.navigation.router

import android.net.Uri
import android.os.Bundle
import ru.lorveren.moretv.common.analytics.appmetrica.events.FaqOpenPushEvent

suspend fun DeepLinkRouter.routeToProfile(uri: Uri) {
    val bundle = Bundle().apply {
        uri.queryParameterNames?.forEach { key ->
            putString(key, uri.getQueryParameter(key))
        }
    }
    // Copies the query parameters into a string map, where a missing value becomes an empty
    // string.
    val inputData = HashMap<String, String>().apply {
        for (key in bundle.keySet()) {
            put(key, bundle[key]?.toString() ?: "")
        }
    }
    checkTab(TAB.PROFILE.pos)
    if (inputData.containsKey("event_value")) {
        inputData["event_value"]?.let {
            analyticService.post(FaqOpenPushEvent(it))
        }
        openFaqScreen()
    }
}
