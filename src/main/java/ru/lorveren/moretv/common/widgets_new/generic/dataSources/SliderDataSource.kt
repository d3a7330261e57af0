/*
 * Loads one Slider by id from a repository resolved through the global Kodein container, and
 * presents it as a single-element list.
 */
package ru.lorveren.moretv.common.widgets_new.generic.dataSources

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.models.Slider
import ru.lorveren.moretv.common.services.repos.SliderRepository

class SliderDataSource(id: Int) : RepositoryDataSource<Slider, Int, Slider>(
    id,
    repo,
    listOf(null)
) {

    companion object : KodeinGlobalAware {
        private val repo: SliderRepository by instance()
    }

    override fun onFetch(value: Slider): List<Slider> = listOf(value)
}
