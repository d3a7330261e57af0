/*
 * Reads the isTablet boolean resource, so resource qualifiers decide the result.
 */
package ru.lorveren.moretv.core.utils

import android.content.Context
import ru.lorveren.moretv.core.R

fun Context.isTablet() = resources.getBoolean(R.bool.isTablet)
