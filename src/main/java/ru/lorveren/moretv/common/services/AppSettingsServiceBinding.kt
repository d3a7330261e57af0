/*
 * Kodein binding function that builds the AppSettingsService by handing a ContentResolver and a
 * SharedPreferences, both resolved from the same container, to AppSettingsServiceImpl.getInstance
 * in that order.
 */
package ru.lorveren.moretv.common.services

import android.content.ContentResolver
import android.content.SharedPreferences
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsServiceImpl

internal object AppSettingsServiceBinding : (NoArgSimpleBindingKodein<*>) -> AppSettingsService {
    override fun invoke(binding: NoArgSimpleBindingKodein<*>): AppSettingsService =
        AppSettingsServiceImpl.getInstance(
            binding.dkodein.Instance(TT(object : TypeReference<ContentResolver>() {}), null),
            binding.dkodein.Instance(TT(object : TypeReference<SharedPreferences>() {}), null)
        )
}
