/*
 * Captures the Android Context type as a Kodein type token for lookups.
 */
package ru.lorveren.moretv.common.player

import android.content.Context
import org.kodein.di.TypeReference

class ContextTypeReference : TypeReference<Context>()
