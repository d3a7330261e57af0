/*
 * Dagger module that builds the settings store and config repository as singletons: AppSettings is
 * created from the Application, and ConfigRepository combines that same AppSettings with the
 * PackageManager and ContentResolver that ApplicationModule supplies.
 */
package ru.lorveren.moretv.refactor20.depens.module.app

import android.app.Application
import android.content.ContentResolver
import android.content.pm.PackageManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.lorveren.moretv.data.datasource.local.AppSettings
import ru.lorveren.moretv.data.repository.ConfigRepository

@Module
class DataModule {

    @Singleton
    @Provides
    fun provideAppSettings(
        context: Application
    ) = AppSettings(context)

    /**
     * Depends on provideAppSettings above, so within one component both repositories share a
     * single AppSettings object.
     */
    @Singleton
    @Provides
    fun provideConfigRepository(
        appSettings: AppSettings,
        packageManager: PackageManager,
        contentResolver: ContentResolver
    ) = ConfigRepository(appSettings, packageManager, contentResolver)
}
