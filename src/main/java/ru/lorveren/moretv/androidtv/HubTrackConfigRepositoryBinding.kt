/*
 * Kodein provider returning a new HubTrackConfigRepository built without dependencies;
 * VodItemFactoryBinding receives the singleton it creates.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.bindings.NoArgSimpleBindingKodein

import ru.lorveren.moretv.common.models.HubTrackConfigRepository

internal object HubTrackConfigRepositoryBinding : (NoArgSimpleBindingKodein<*>) -> HubTrackConfigRepository {
    override fun invoke(it: NoArgSimpleBindingKodein<*>): HubTrackConfigRepository = HubTrackConfigRepository()
}
