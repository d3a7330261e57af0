/*
 * Queues ErrorResponseWorker as one-time work under a single unique name, with an optional start
 * delay in milliseconds.
 */
package ru.lorveren.moretv.common.services.errorResponse

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import org.kodein.di.conf.KodeinGlobalAware

class ErrorResponseScheduler(private val context: Context) :
    KodeinGlobalAware {
    fun scheduleErrorResponseEnable(delay: Long) {
        val workRequestBuilder = OneTimeWorkRequest.Builder(ErrorResponseWorker::class.java)
        // A zero or negative delay leaves the work to start without an initial delay.
        if (delay > 0) {
            workRequestBuilder.setInitialDelay(delay, TimeUnit.MILLISECONDS)
        }
        // KEEP drops the new request while work under this name is still queued or running, so
        // repeated calls do not stack up.
        WorkManager.getInstance(context).enqueueUniqueWork(
            ErrorResponseWorker.ERROR_RESPONSE_WORKER_NAME,
            ExistingWorkPolicy.KEEP,
            workRequestBuilder.build()
        )
    }
}
