/*
 * Supplies a seed that builds a new DeveloperFragment each time it is invoked.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.developers

import ru.lorveren.moretv.common.developers.BaseDeveloperBone

class DeveloperBone : BaseDeveloperBone() {
    override val seed: () -> DeveloperFragment = { DeveloperFragment() }
}
