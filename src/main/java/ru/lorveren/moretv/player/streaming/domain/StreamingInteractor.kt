/*
 * Bundles both channel use cases so callers need one dependency.
 */
package ru.lorveren.moretv.player.streaming.domain

class StreamingInteractor(
    val refreshChannelsUseCase: RefreshChannelsUseCase,
    val getChannelsUseCase: GetChannelsUseCase
)
