/*
 * A Bones node for the episode list that carries its data, a track selector and a close callback,
 * and seeds an EpisodeListFragment.
 */
package ru.lorveren.moretv.modules.player.ui

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.Phalanx

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.widgets_new.interfaces.TrackSelector

class EpisodeListBone(
	val episodeDataHolder: EpisodeListBoneDataHolder,
	val trackSelector: TrackSelector,
	val closeCallback: () -> Unit
) : Phalanx(), KodeinGlobalAware {
	override val seed: () -> EpisodeListFragment = { EpisodeListFragment() }

	/**
	 * Resolved lazily from the global Kodein container on first access, so an AnalyticService
	 * binding must already be registered by then.
	 */
	val analyticsService by instance<AnalyticService>()
}
