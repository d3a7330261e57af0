/*
 * Kodein type token for Context, used when building ErrorResponseScheduler.
 */
package ru.lorveren.moretv.androidtv

import android.content.Context

import org.kodein.di.TypeReference

class ErrorResponseSchedulerContextRef : TypeReference<Context>()
