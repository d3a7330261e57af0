/*
 * Acts as the navigation node for the cast screen. It builds its fragment once from the project id
 * and owns a ViewModelStore, so view models kept in that store live as long as the bone.
 */
package ru.lorveren.moretv.cast.presentation.castScreen

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pro.horovodovodo4ka.bones.Phalanx
import ru.lorveren.moretv.analytics_api.AnalyticService

class CastBone(
  projectId: Int,
) : Phalanx(), ViewModelStoreOwner, KoinComponent {
  private val analyticService: AnalyticService by inject()

  val fragment: CastFragment = CastFragment.newInstance(projectId)

  /**
   * Every call to seed returns the same fragment built at construction.
   */
  override val seed: () -> CastFragment = { fragment }
  override val viewModelStore: ViewModelStore = ViewModelStore()

}
