/*
 * Type key under which SberAnalyticsManagerFactory looks up an Android Context in Kodein.
 */
package ru.lorveren.moretv.androidtv

import android.content.Context
import org.kodein.di.TypeReference

class SberAnalyticsManagerContextTypeReference : TypeReference<Context>()
