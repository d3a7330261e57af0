/*
 * Creates an ImpressionsRepositoryImpl with no constructor arguments, so this binding resolves
 * nothing from the Kodein container.
 */
package ru.lorveren.moretv.modules.app

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.lorveren.moretv.common.services.impressionsservice.ImpressionsRepositoryImpl

internal val impressionsRepositoryBinding: NoArgSimpleBindingKodein<*>.() -> ImpressionsRepositoryImpl = {
    ImpressionsRepositoryImpl()
}
