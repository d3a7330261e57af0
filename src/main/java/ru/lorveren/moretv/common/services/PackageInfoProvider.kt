/*
 * Reads the PackageInfo for the running app's own package name from its PackageManager. Flags 0
 * requests no optional sections such as activities or permissions, and Services caches the result
 * as a singleton.
 */
package ru.lorveren.moretv.common.services

import android.app.Application
import android.content.pm.PackageInfo

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object PackageInfoProvider : (NoArgSimpleBindingKodein<*>) -> PackageInfo {
    override fun invoke(singleton: NoArgSimpleBindingKodein<*>): PackageInfo {
        val app = singleton.instance<Application>()
        return app.packageManager.getPackageInfo(app.packageName, 0)
    }
}
