/*
 * Hosts the episode list screen as a navigation node: it owns one EpisodeListFragment, passes it
 * the project and track arguments, and acts as the ViewModelStoreOwner for that screen's
 * ViewModel. trackSelector, videoSessionId and timeCursor stay public for code that is handed this
 * bone.
 */
package ru.lorveren.moretv.player.episodes.presentation

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import pro.horovodovodo4ka.bones.Phalanx
import pro.horovodovodo4ka.bones.extensions.goBack
import ru.lorveren.moretv.common.widgets_new.interfaces.TrackSelector

class EpisodeListBone(
	private val projectId: Int,
	private val projectTitle: String,
	private val trackId: Int,
	val trackSelector: TrackSelector,
    val videoSessionId: String,
    val timeCursor: Int,
	private val closeAction: () -> Unit
) : Phalanx(), ViewModelStoreOwner {
	/**
	 * Created once per bone, so seed returns this same fragment instance each time.
	 */
	private val fragment = EpisodeListFragment()

    override val viewModelStore: ViewModelStore = ViewModelStore()

    override val seed: () -> EpisodeListFragment = {
		fragment.apply {
			arguments = bundleOf(
				"arg::project_id" to projectId,
				"arg::project_title" to projectTitle,
				"arg::track_id" to trackId,
			)
		}
	}

    override fun onOrphaned() {
        // Clearing the store when the bone is orphaned ends the ViewModels scoped to it.
        viewModelStore.clear()
        super.onOrphaned()
    }

	fun closeScreen() {
		// The close callback runs before the back navigation.
		closeAction()
		goBack()
	}
}
