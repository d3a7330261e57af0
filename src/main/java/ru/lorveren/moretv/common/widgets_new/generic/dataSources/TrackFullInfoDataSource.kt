/*
 * Lazily loads one track's full info from the shared repository the first time data is read, and
 * returns a single-null placeholder list until then. The load runs as a coroutine in the entity
 * scope. When it finishes, it swaps in the result and notifies listeners on the main thread, so
 * they can read data again.
 */
package ru.lorveren.moretv.common.widgets_new.generic.dataSources

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.services.repos.FullTrackInfoKey
import ru.lorveren.moretv.common.services.repos.TrackFullInfoRepository
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.TrackFullInfo
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource

class TrackFullInfoDataSource(val key: FullTrackInfoKey) : DataSource<TrackFullInfo>(), CoroutineScope by EntityScope() {

    companion object : KodeinGlobalAware {
        private val repo: TrackFullInfoRepository by instance()
    }

    private var job: Job? = null
    // A single null placeholder shown until the track info has been loaded
    @Suppress("UNCHECKED_CAST")
    private val default = mutableListOf<TrackFullInfo?>(null) as List<TrackFullInfo>
    private var realData = default

    override val data: List<TrackFullInfo>
        get() {
            // A load starts only while the placeholder is shown and no load is running, so
            // repeated reads during a load send no second request.
            if (realData == default && job == null) {
                job = launch {
                    val res = repo.get(key)
                    // A failed or empty result puts the placeholder back, and job is cleared
                    // afterwards, so the next read tries again.
                    setRealData((res.getOrNull()?.let { listOf(it) }) ?: default)
                    job = null
                }
            }
            return realData
        }

    private fun setRealData(value: List<TrackFullInfo>) {
        realData = value
        listeners { launch(Dispatchers.Main) { dataSourceStateChanged() } }
    }

    /**
     * Restoring the placeholder also makes the next read of data start a fresh load.
     */
    override fun reset() = setRealData(default)
}
