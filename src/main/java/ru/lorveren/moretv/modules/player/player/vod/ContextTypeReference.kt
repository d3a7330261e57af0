/*
 * Gives Kodein the Android Context type through this subclass's generic supertype.
 */
package ru.lorveren.moretv.modules.player.player.vod

import android.content.Context

import org.kodein.di.TypeReference

class ContextTypeReference : TypeReference<Context>()
