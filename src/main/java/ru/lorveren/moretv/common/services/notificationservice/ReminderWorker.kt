/*
 * Background WorkManager job that turns a scheduled reminder into a shown notification: it reads
 * the text from input data, wraps it in a Reminder with a fixed icon, and passes it to the
 * globally injected NotificationService.
 */
package ru.lorveren.moretv.common.services.notificationservice

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.elbenia.videomore.R
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

class ReminderWorker(
    val context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams), KodeinGlobalAware {

    private val notificationService: NotificationService by instance()

    override fun doWork(): Result {
        // This is null when the key is absent, so the notification then has no text.
        val description = inputData.getString("notification_description")
        val message = Reminder().apply {
            smallIconRes = R.drawable.ic_notifications_active_white_24dp
            contentText = description
        }

        notificationService.showNotification(message)

        return Result.success()
    }
}
