/*
 * Registers EpisodeListViewModel with Koin so that its constructor dependencies are resolved from
 * the container.
 */
package ru.lorveren.moretv.player.episodes.di

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module
import ru.lorveren.moretv.player.episodes.presentation.EpisodeListViewModel

val episodeListViewModelModule = module {
	viewModelOf(::EpisodeListViewModel)
}
