/*
 * Shows a delayed notification about one project, with a deep link to it, by running as a
 * WorkManager coroutine worker. scheduleWork packs the project id and name into input data and
 * enqueues one unique delayed request. doWork reads those values back, builds a Favorite from
 * string resources and passes it to the injected NotificationService. It then asks the injected
 * FavoritesNotificationScheduler to update the next notification date.
 */
package ru.lorveren.moretv.common.services.favouritesservice

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.elbenia.videomore.R
import java.util.concurrent.TimeUnit
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.services.notificationservice.Favorite
import ru.lorveren.moretv.common.services.notificationservice.NotificationService

class FavoritesNotificationWorker(
    private val context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params), KodeinGlobalAware {

    /**
     * Both services are resolved lazily from the global Kodein container on first access, so their
     * bindings must exist before doWork runs.
     */
    private val notificationService: NotificationService by instance()

    private val favoritesNotificationScheduler: FavoritesNotificationScheduler by instance()

    override suspend fun doWork(): Result {
        val projectId = inputData.getInt(EXTRA_PROJECT_ID, 0)
        // This is null when the key is absent, and it is passed to the body format as it is.
        val projectName = inputData.getString(EXTRA_PROJECT_NAME)

        val notificationTitle = context.getString(R.string.favorites_notification_title)
        val notificationText = context.getString(R.string.favorites_notification_body, projectName)

        val favoritesNotification = Favorite()
            .apply {
                smallIconRes = R.mipmap.ic_launcher
                autoCancel = true
                contentTitle = notificationTitle
                contentText = notificationText
                data = mapOf("Deeplink" to "more://project/$projectId")
            }

        notificationService.showNotification(favoritesNotification)
        Log.d("FAVORITES_NOTIFICATION", "Favorites notification was showed successfully")
        // This runs only after showNotification returns, so the next date moves forward only after
        // a notification has been handed off.
        favoritesNotificationScheduler.updateNextNotificationDate()
        // The worker always reports success, so WorkManager never retries it.
        return Result.success()
    }

    companion object {
        val FAVORITES_WORKER_NAME = FavoritesNotificationWorker::class.java.simpleName
        const val EXTRA_PROJECT_ID = "EXTRA_PROJECT_ID"
        const val EXTRA_PROJECT_NAME = "EXTRA_PROJECT_NAME"

        fun scheduleWork(context: Context, projectId: Int, projectName: String, delayMillis: Long) {
            val data = Data.Builder()
                .putInt(EXTRA_PROJECT_ID, projectId)
                .putString(EXTRA_PROJECT_NAME, projectName)
                .build()
            val workRequest = OneTimeWorkRequestBuilder<FavoritesNotificationWorker>()
                .setInputData(data)
                .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
                .build()

            // With KEEP, a new request is dropped while work under this name is still pending or
            // running, so the first project and delay win.
            WorkManager.getInstance(context).enqueueUniqueWork(FAVORITES_WORKER_NAME, ExistingWorkPolicy.KEEP, workRequest)
        }
    }
}
