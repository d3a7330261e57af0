/*
 * Runs one Channel through a background WorkManager job. scheduleWork packs the Channel into the
 * job's input as parcel bytes. doWork later reads it back, upserts it through TvLauncherUtils and
 * then asks the injected scheduler to update the next channel date. Only one job under this
 * class's name is kept at a time, and any exception inside doWork ends the job as failed rather
 * than retried.
 */
package ru.lorveren.moretv.channels.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.lorveren.moretv.channels.data.TvLauncherUtils
import ru.lorveren.moretv.channels.data.models.ui.Channel
import ru.lorveren.moretv.channels.data.scheduler.TvProviderHomeChannelsScheduler

class CompilationsWorkManager(
    private val context: Context,
    parameters: WorkerParameters
) :
    CoroutineWorker(context, parameters),
    KoinComponent {

    private val scheduler: TvProviderHomeChannelsScheduler by inject()

    override suspend fun doWork(): Result = try {
        // A missing key or bytes that do not read back as a Channel both lead to failure.
        val compilation = inputData.getParcelable(EXTRA_COMPILATION, Channel.CREATOR)
            ?: throw Exception("data is null")
        TvLauncherUtils.upsertChannel(context, compilation)
        scheduler.updateChannelsNextDate()
        Result.success()
    } catch (ex: Exception) {
        // Failure rather than retry, so WorkManager does not run this request again; the upsert
        // may already have happened if the scheduler call threw.
        Result.failure()
    }

    companion object {
        const val EXTRA_COMPILATION = "EXTRA_COMPILATION"
        val COMPILATIONS_WORKER_NAME: String = CompilationsWorkManager::class.java.simpleName

        fun scheduleWork(
            context: Context,
            compilation: Channel
        ) {
            // создаем данные для работы
            val data: Data =
                Data.Builder().putParcelable(EXTRA_COMPILATION, compilation).build()

            val workRequest: OneTimeWorkRequest = OneTimeWorkRequest
                .Builder(CompilationsWorkManager::class.java)
                .setInputData(data)
                .build()

            WorkManager
                .getInstance(context)
                .enqueueUniqueWork(
                    COMPILATIONS_WORKER_NAME,
                    ExistingWorkPolicy.REPLACE,
                    workRequest
                )
        }
    }
}
