/*
 * Converts between dp and px with the system display density; getDp truncates toward zero.
 */
package ru.lorveren.moretv.core_ui_common.utils

import android.content.res.Resources

fun Number.getDp(): Int = (this.toFloat() * Resources.getSystem().displayMetrics.density).toInt()

fun Number.getPx(): Double = (this.toFloat() / Resources.getSystem().displayMetrics.density).toDouble()
