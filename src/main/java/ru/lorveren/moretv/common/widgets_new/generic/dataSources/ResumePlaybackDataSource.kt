/*
 * Provides the resume-playback items as a list data source under the fixed key 0. They are passed
 * through from the injected repository unchanged, with six null placeholder slots shown until they
 * load.
 */
package ru.lorveren.moretv.common.widgets_new.generic.dataSources

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.models.PlaybackItem
import ru.lorveren.moretv.common.services.repos.ResumePlaybackRepository

class ResumePlaybackDataSource : RepositoryDataSource<PlaybackItem, Int, List<PlaybackItem>>(0, repo, List(6) { null }) {

    override fun onFetch(value: List<PlaybackItem>): List<PlaybackItem> {
        return value
    }


    companion object : KodeinGlobalAware {
        private val repo: ResumePlaybackRepository by instance()
    }
}
