package ru.lorveren.moretv.common.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import ru.lorveren.moretv.common.App

/**
 * Родительская [Activity]
 */
fun Context.activity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.activity()
    else -> App.shared.currentActivity
}
