/*
 * Schedules one-time WorkManager jobs that run ReminderWorker before a streaming project or a
 * track starts. Each public method builds the reminder text and a tag, then hands them to
 * queueWork. calculateDuration supplies the delay. The tag lets the job be found later.
 */
package ru.lorveren.moretv.common.services.notificationservice

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime

object NotificationScheduler {

    fun scheduleStreamingNotification(notificationHolder: StreamingNotificationHolder) {
        // The text is passed to the worker under the "notification_description" key.
        val projectData: Data = Data.Builder()
            .putString(
                "notification_description",
                "Через ${notificationHolder.minutesDelay}" +
                    " минут начнётся \"${notificationHolder.project.title}\", не забудьте!"
            )
            .build()

        // Without a project ID, the tag is the hash of the date and title, so the same date and
        // title give the same tag.
        val projectTag: String =
            (
                notificationHolder.project.projectId?.toString()
                    ?: NotificationSchedulerHolder(
                        notificationHolder.scheduleDate,
                        notificationHolder.project.title
                    ).hashCode().toString()
                )
        queueWork(
            projectTag,
            projectData,
            calculateDuration(notificationHolder.scheduleDate, notificationHolder.minutesDelay)
        )
    }

    fun scheduleVodNotification(notificationHolder: TrackNotificationHolder) {
        val projectData: Data = Data.Builder()
            .putString(
                "notification_description",
                "Через ${notificationHolder.minutesDelay}" +
                    " минут начнётся \"${notificationHolder.track.title}\", не забудьте!"
            )
            .build()

        // Tracks always use their ID as the tag.
        val projectTag: String = notificationHolder.track.id.toString()

        queueWork(
            projectTag,
            projectData,
            calculateDuration(notificationHolder.scheduleDate, notificationHolder.minutesDelay)
        )
    }

    /**
     * Each call enqueues a new request; requests already queued under the same tag stay.
     */
    private fun queueWork(projectTag: String, projectData: Data, timeBeforeActivateWork: Long) {
        val work: OneTimeWorkRequest =
            OneTimeWorkRequest.Builder(ReminderWorker::class.java)
                .addTag(projectTag)
                .setInputData(projectData)
                .setInitialDelay(timeBeforeActivateWork, TimeUnit.MILLISECONDS)
                .build()

        WorkManager.getInstance().enqueue(work)
    }

    /**
     * Returns milliseconds until the reminder should fire. Example: an event 60 minutes away with
     * a 15-minute delay gives 45 minutes, or 2,700,000 ms. It turns negative once the warning time
     * has passed.
     */
    private fun calculateDuration(scheduleDate: DateTime, delay: Int): Long {
        val currentDate: DateTime =
            DateTime.now().plusMinutes(delay)
        return scheduleDate.millis - currentDate.millis
    }
}
