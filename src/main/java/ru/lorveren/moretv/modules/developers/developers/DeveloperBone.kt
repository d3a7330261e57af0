/*
 * Plugs a DeveloperFragment factory into the shared developer bone base.
 */
package ru.lorveren.moretv.modules.developers.developers

import ru.lorveren.moretv.common.developers.BaseDeveloperBone

class DeveloperBone: BaseDeveloperBone() {

    override val seed = { DeveloperFragment() }

}
