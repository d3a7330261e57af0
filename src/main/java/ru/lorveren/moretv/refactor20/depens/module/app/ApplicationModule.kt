/*
 * Dagger module that exposes the PackageManager and ContentResolver of the bound Application as
 * singletons; DataModule's ConfigRepository provider consumes both.
 */
package ru.lorveren.moretv.refactor20.depens.module.app

import android.app.Application
import android.content.ContentResolver
import android.content.pm.PackageManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ApplicationModule {

    @Singleton
    @Provides
    fun providePackageManager(application: Application): PackageManager = application.packageManager

    @Singleton
    @Provides
    fun provideContentResolver(application: Application): ContentResolver = application.contentResolver

    companion object
}
