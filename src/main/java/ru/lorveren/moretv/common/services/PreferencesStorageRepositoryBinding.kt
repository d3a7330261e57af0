/*
 * Kodein binding function that obtains PreferencesStorageRepository through its getInstance
 * factory, passing the Application instance resolved from the container.
 */
package ru.lorveren.moretv.common.services

import android.app.Application
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository

internal object PreferencesStorageRepositoryBinding : (NoArgSimpleBindingKodein<*>) -> PreferencesStorageRepository {
    override fun invoke(binding: NoArgSimpleBindingKodein<*>): PreferencesStorageRepository =
        PreferencesStorageRepository.getInstance(
            binding.dkodein.Instance(TT(object : TypeReference<Application>() {}), null)
        )
}
