/*
 * Ties the project screen to the bones navigation graph. A Phalanx builds one ProjectFragment from
 * its constructor arguments and hands that same instance out as its seed. It also owns a
 * ViewModelStore, so view models keyed to the bone live in the bone's store, not the fragment's.
 * Primacy changes trigger a refresh of watched projects through an injected interactor.
 */
package ru.lorveren.moretv.project.presentation.projectScreen

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import pro.horovodovodo4ka.bones.BoneStateValue
import pro.horovodovodo4ka.bones.Phalanx
import pro.horovodovodo4ka.bones.Primacy

import ru.lorveren.moretv.subscription.notification.domain.interactors.PrepareProjectsInteractor

class ProjectBone(
	projectId: Int,
	trackId: Int? = null,
	title: String? = null,
	forceLandscape: Boolean = false,
	isRestartWatchingEnabled: Boolean = true,
	isVisibleSearchAgainButton: Boolean = false
) : Phalanx(), ViewModelStoreOwner, KoinComponent {

	private val prepareProjectsInteractor: PrepareProjectsInteractor by inject()

	/**
	 * Cleared whenever primacy is lost, so the next gain refreshes again.
	 */
	private var isBoneActive: Boolean = false
	private var isBoneFirstInit: Boolean = false

	val fragment: ProjectFragment =
		ProjectFragment.newInstance(projectId, trackId, title, forceLandscape, isRestartWatchingEnabled, isVisibleSearchAgainButton)

	override val seed: () -> ProjectFragment =
		{
			fragment
		}

	override val viewModelStore = ViewModelStore()

	// Refreshes watched projects each time the bone regains primacy, skipping the very first activation.
	override fun onStateChange(state: BoneStateValue) {
		super.onStateChange(state)
		when (state) {
			is Primacy -> {
				if (state.value) {
					// Trace: the first gain only sets isBoneFirstInit and does not refresh. A loss
					// then clears isBoneActive, and the second gain refreshes. Repeated true
					// states with no loss between them do nothing.
					if (!isBoneActive && isBoneFirstInit) {
						isBoneActive = true
						prepareProjectsInteractor.updateWatchedProjects()
					}
					if (!isBoneFirstInit) isBoneFirstInit = true
				} else {
					isBoneActive = false
				}
			}

			else -> Unit
		}
	}
}
