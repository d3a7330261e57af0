/*
 * Koin module that bundles the episode list view-model and use-case modules.
 */
package ru.lorveren.moretv.player.episodes.di

import org.koin.dsl.module

val episodeListModule = module {
    includes(
        episodeListViewModelModule,
        episodeListUseCaseModule
    )
}
