/*
 * Creates a HubTrackConfigRepository with no arguments, so the Kodein receiver goes unused and
 * nothing is resolved.
 */
package ru.lorveren.moretv.modules.app

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.lorveren.moretv.common.models.HubTrackConfigRepository

internal val hubTrackConfigRepositoryBinding: NoArgSimpleBindingKodein<*>.() -> HubTrackConfigRepository = {
    HubTrackConfigRepository()
}
