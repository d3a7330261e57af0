/*
 * Lets Kodein key lookups by TvDeepLinkRouter, captured as this subclass's type argument.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.TypeReference
import ru.lorveren.moretv.androidtv.navigation.TvDeepLinkRouter

class TvDeepLinkRouterTypeReference : TypeReference<TvDeepLinkRouter>()
