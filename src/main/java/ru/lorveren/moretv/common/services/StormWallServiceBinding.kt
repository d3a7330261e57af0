/*
 * Kodein binding function that delegates to StormWallService.getInstance rather than a
 * constructor, and reads nothing from the binding context.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.lorveren.moretv.common.services.stormwall.StormWallService

internal object StormWallServiceBinding : (NoArgSimpleBindingKodein<*>) -> StormWallService {
    override fun invoke(binding: NoArgSimpleBindingKodein<*>): StormWallService =
        StormWallService.getInstance()
}
