// Stand-in for Firebase Remote Config, written from this project's callers: fetchAndActivate asks the Remote Config
// server (firebaseremoteconfig.googleapis.com, its REST fetch: POST .../namespaces/firebase:fetch, answering
// {"entries": {key: value}, "state": ...}) and activates what it sends; values are the activated ones, else the
// in-app defaults (an empty string for an unknown key). A failed fetch fails the task and keeps the active values.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import java.util.concurrent.Executors
import org.json.JSONObject

class FirebaseRemoteConfigSettings private constructor(
    val minimumFetchIntervalInSeconds: Long,
    val fetchTimeoutInSeconds: Long
) {
    class Builder {
        private var minimumFetchInterval = 12 * 60 * 60L
        private var fetchTimeout = 60L

        fun setMinimumFetchIntervalInSeconds(seconds: Long) = apply { minimumFetchInterval = seconds }
        fun setFetchTimeoutInSeconds(seconds: Long) = apply { fetchTimeout = seconds }
        fun build() = FirebaseRemoteConfigSettings(minimumFetchInterval, fetchTimeout)
    }
}

class FirebaseRemoteConfig private constructor() {
    @Volatile
    var settings = FirebaseRemoteConfigSettings.Builder().build()
        private set
    private val defaults = java.util.concurrent.ConcurrentHashMap<String, String>()
    @Volatile
    private var active: Map<String, String> = emptyMap()
    @Volatile
    private var fetchedAt = 0L
    private val appInstanceId = UUID.randomUUID().toString()
    private val worker = Executors.newSingleThreadExecutor { Thread(it, "remote-config").apply { isDaemon = true } }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        defaults.forEach { (key, value) -> this.defaults[key] = value.toString() }
        return Tasks.forResult(null)
    }

    /** Fetches the server's values (unless fetched within the minimum interval) and activates them: true if they changed. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.call(worker) {
        if (System.currentTimeMillis() - fetchedAt < settings.minimumFetchIntervalInSeconds * 1000) return@call false
        val fetched = fetch()
        fetchedAt = System.currentTimeMillis()
        (fetched != active).also { active = fetched }
    }

    fun getString(key: String): String = active[key] ?: defaults[key] ?: ""

    private fun fetch(): Map<String, String> {
        val project = runCatching { FirebaseApp.getInstance().options.gcmSenderId }.getOrNull() ?: "default"
        val http = URL("https://$HOST/v1/projects/$project/namespaces/firebase:fetch").openConnection() as HttpURLConnection
        http.connectTimeout = (settings.fetchTimeoutInSeconds * 1000).toInt()
        http.readTimeout = http.connectTimeout
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("Content-Type", "application/json")
        http.outputStream.use { it.write(JSONObject().put("appInstanceId", appInstanceId).toString().toByteArray()) }
        check(http.responseCode == 200) { "Remote Config fetch failed: ${http.responseCode}" }
        val answer = JSONObject(http.inputStream.bufferedReader().readText())
        val entries = answer.optJSONObject("entries") ?: return emptyMap()
        return entries.keys().asSequence().associateWith { entries.getString(it) }
    }

    companion object {
        private const val HOST = "firebaseremoteconfig.googleapis.com"
        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}
