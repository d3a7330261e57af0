package ru.lorveren.moretv.common.utils

import android.content.Context
import android.content.pm.PackageManager

/**
 * Whether the Play Store app is installed, checked the way ConfigRepository.isPlayStoreInstalled does.
 */
fun isPlayStoreInstalled(context: Context): Boolean {
    return try {
        context.packageManager.getPackageInfo("com.android.vending", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
