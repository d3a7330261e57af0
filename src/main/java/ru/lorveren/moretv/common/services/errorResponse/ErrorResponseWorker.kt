/*
 * A WorkManager coroutine worker that turns error responses back on in the preferences repository
 * and reports success. Its repository comes from the global Kodein container, so that container
 * must be set up before the worker runs.
 */
package ru.lorveren.moretv.common.services.errorResponse

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository

class ErrorResponseWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params), KodeinGlobalAware {
    /**
     * Resolved lazily from the global Kodein container.
     */
    private val preferencesRepository: PreferencesStorageRepository by instance()

    companion object {
        val ERROR_RESPONSE_WORKER_NAME = ErrorResponseWorker::class.java.simpleName
    }

    // Re-enables error responses once the scheduled delay has passed
    override suspend fun doWork(): Result {
        preferencesRepository.setEnableErrorResponse(true)
        return Result.success()
    }
}
