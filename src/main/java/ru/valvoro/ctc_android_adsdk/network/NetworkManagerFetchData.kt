/*
 * Extends NetworkManager with a synchronous GET that sends the given User-Agent and can rewrite
 * the URL to HTTPS first, returning the response body as text.
 */
package ru.valvoro.ctc_android_adsdk.network

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.Request
import okhttp3.Response

fun NetworkManager.fetchData(
    forceHttps: Boolean,
    url: String,
    userAgent: String
): String {
    val urlToFetch = if (forceHttps) toHttpsScheme(url) else url
    val request: Request = Request.Builder()
        .url(urlToFetch)
        .header("User-Agent", userAgent)
        .build()

    val response: Response = FirebasePerfOkHttpClient.execute(client.newCall(request))
    // A response without a body gives an empty string.
    return response.body?.string() ?: ""
}
