/*
 * Serves as a Kodein type token for the Android Context, captured through this subclass's generic
 * supertype.
 */
package ru.lorveren.moretv.common.services

import android.content.Context

import org.kodein.di.TypeReference

class ContextTypeRef : TypeReference<Context>()
