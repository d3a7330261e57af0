/*
 * Kodein type token that captures Android's Context as a TypeReference.
 */
package ru.lorveren.moretv.modules.project

import android.content.Context

import org.kodein.di.TypeReference

class ContextTypeRef : TypeReference<Context>()
