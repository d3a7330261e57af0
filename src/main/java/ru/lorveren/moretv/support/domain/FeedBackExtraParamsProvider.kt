/*
 * Declares a source of extra parameters text, built from a Context.
 */
package ru.lorveren.moretv.support.domain

import android.content.Context

interface FeedBackExtraParamsProvider {

    fun getStringWithExtraParams(context: Context): String
}
