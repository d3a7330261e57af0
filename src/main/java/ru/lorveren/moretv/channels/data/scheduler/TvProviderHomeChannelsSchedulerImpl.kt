/*
 * Connects the TV launcher home screen to stored preferences and the channels use case.
 * scheduleChannels reads the saved next update time. When that time has passed or was never saved,
 * it fetches channels on the IO dispatcher and schedules compilation work for the first channel.
 * updateChannelsNextDate is the only code here that writes that time, as now plus the default
 * interval, so the gate in scheduleChannels only holds after a caller invokes it.
 * upsertNextWatchProgram builds a Program and hands it, with the playback position, to
 * TvLauncherUtils.
 */
package ru.lorveren.moretv.channels.data.scheduler

import android.content.Context
import android.util.Log
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.lorveren.moretv.channels.data.TvLauncherUtils
import ru.lorveren.moretv.channels.data.models.ChannelsInterval
import ru.lorveren.moretv.channels.data.models.PosterAspectRatio
import ru.lorveren.moretv.channels.data.models.ui.Program
import ru.lorveren.moretv.channels.data.models.ui.ProgramType
import ru.lorveren.moretv.channels.data.usecase.GetChannelsUseCase
import ru.lorveren.moretv.channels.data.worker.CompilationsWorkManager
import ru.lorveren.moretv.common.extensions.millis
import ru.lorveren.moretv.common.services.sharedpreferences.PreferenceScheme
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository

class TvProviderHomeChannelsSchedulerImpl(
    private val context: Context,
    private val getChannelsUseCase: GetChannelsUseCase,
    private val prefs: PreferencesStorageRepository
) : TvProviderHomeChannelsScheduler {

    override suspend fun scheduleChannels() {
        val currentDate = Date().millis()
        val nextDate = prefs.getUpdateChannelsNextDate()

        // A stored 0 means no date was saved, so work proceeds. Otherwise work proceeds only once
        // the current time reaches the stored time.
        if (nextDate != 0L && nextDate > currentDate) return

        kotlin.runCatching {
            withContext(Dispatchers.IO) {
                getChannelsUseCase()
            }
        }.onSuccess {
            // Only the first channel is scheduled. An empty list schedules nothing and is not
            // treated as an error.
            it.items.firstOrNull()
                ?.also { channel ->
                    CompilationsWorkManager.scheduleWork(context, channel)
                }
        }
            .onFailure {
                // Fetch errors are logged, not rethrown. The scheduling call in onSuccess runs
                // outside runCatching, so its errors are not caught here.
                Log.e(javaClass.simpleName, it.message, it)
            }
    }

    override suspend fun updateChannelsNextDate() {
        prefs.savePrimitive(PreferenceScheme.FIELD_NEXT_DATE_UPDATE_CHANNELS, Date().millis() + ChannelsInterval.Default.interval)
    }

    override fun upsertNextWatchProgram(id: Int, title: String, description: String, duration: Long, currentPosition: Long, posterUrl: String, programType: String) {
        TvLauncherUtils.upsertWatchNext(context, Program(
            id = id,
            description = description,
            duration = duration.toInt(),
            intentUri = "more://project/$id",
            posterArtAspectRatio = PosterAspectRatio.HORIZONTAL,
            posterArtUri = posterUrl,
            title = title,
            type = when (programType.uppercase()) {
                "MOVIE".uppercase() -> ProgramType.MOVIE
                "SERIES".uppercase() -> ProgramType.SERIES
                else -> ProgramType.MOVIE

            }
        ), currentPosition)
    }
}
