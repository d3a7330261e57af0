/*
 * Subclassing Kodein's TypeReference records DeepLinkRouter as its type argument for lookups.
 */
package ru.lorveren.moretv.navigation

import org.kodein.di.TypeReference
import ru.lorveren.moretv.navigation.router.DeepLinkRouter

class RootActivityInstanceDeepLinkRouter : TypeReference<DeepLinkRouter>()
