/*
 * Decides whether a favorites notification may be scheduled, hands the delayed job to
 * FavoritesNotificationWorker, and keeps the next allowed notification date in preferences. The
 * scheduling method reads that date, the date-update method moves it forward by the configured
 * interval, and the reset method cancels the unique work and clears the date. The companion
 * returns one shared instance.
 */
package ru.lorveren.moretv.common.services.favouritesservice

import android.content.Context
import android.util.Log
import androidx.work.WorkManager
import java.util.Date
import org.kodein.di.conf.KodeinGlobalAware
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.FavoritesNotificationScheduledEvent
import ru.lorveren.moretv.common.extensions.millis
import ru.lorveren.moretv.common.modules.config.MoreTvConfig
import ru.lorveren.moretv.common.services.sharedpreferences.PreferenceScheme
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository

class FavoritesNotificationScheduler private constructor(
    private val context: Context,
    private val preferencesStorageRepository: PreferencesStorageRepository,
    private val moreTvConfig: MoreTvConfig,
    private val analyticService: AnalyticService
) : KodeinGlobalAware {

    /**
     * Scheduling goes ahead only when the stored date is 0 or is not after now. For example, a
     * stored date of 1000 with now at 900 returns early, while 900 with now at 900 schedules. This
     * method does not move the date forward; updateNextNotificationDate does that.
     */
    suspend fun scheduleNotification(projectId: Int, projectName: String) {
        val now = Date().millis()
        val nextDate = preferencesStorageRepository.getNextFavoritesNotificationDate()

        // A stored date of 0 means no notification is pending
        if (nextDate != 0L && nextDate > now) {
            Log.d(FAVORITES_NOTIFICATION_TAG, "Unable to schedule favorites notification - the desired date has not yet come")
            return
        }

        // The work waits for the config's delay, which is separate from the interval used for the
        // next date.
        FavoritesNotificationWorker.scheduleWork(context, projectId, projectName, moreTvConfig.currentFavoritesInterval.delay)
        analyticService.post(FavoritesNotificationScheduledEvent(projectId))
        Log.d(FAVORITES_NOTIFICATION_TAG, "Favorites notification scheduled successfully")
    }

    suspend fun updateNextNotificationDate() {
        preferencesStorageRepository.saveValue {
            // For example, now at 1000 with an interval of 500 stores 1500, so scheduling is
            // refused until then.
            it[PreferenceScheme.FIELD_NEXT_FAVORITES_NOTIFICATION_DATE] = Date().millis() + moreTvConfig.currentFavoritesInterval.interval
            Log.d(FAVORITES_NOTIFICATION_TAG, "Next favorites notification date updated successfully")
        }
    }

    suspend fun resetFavoritesWorkers() {
        WorkManager.getInstance(context).cancelUniqueWork(FavoritesNotificationWorker.FAVORITES_WORKER_NAME)
        preferencesStorageRepository.saveValue {
            // Zero matches the no-pending check in scheduleNotification, so the next call
            // schedules again.
            it[PreferenceScheme.FIELD_NEXT_FAVORITES_NOTIFICATION_DATE] = 0L
            Log.d(FAVORITES_NOTIFICATION_TAG, "Favorites notifications config reset successfully")
        }
    }

    companion object {
        const val FAVORITES_NOTIFICATION_TAG = "FAVORITES_NOTIFICATION"

        /**
         * The first call's arguments fix the instance; later calls ignore their own arguments and
         * return the cached one.
         */
        private var instance: FavoritesNotificationScheduler? = null
        fun getInstance(
            context: Context,
            preferencesStorageRepository: PreferencesStorageRepository,
            moreTvConfig: MoreTvConfig,
            analyticService: AnalyticService
        ): FavoritesNotificationScheduler =
            instance ?: FavoritesNotificationScheduler(
                context,
                preferencesStorageRepository,
                moreTvConfig,
                analyticService
            ).apply { instance = this }
    }
}
