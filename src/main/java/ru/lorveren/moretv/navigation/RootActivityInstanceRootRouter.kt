/*
 * Subclassing Kodein's TypeReference records RootRouter as its type argument for lookups.
 */
package ru.lorveren.moretv.navigation

import org.kodein.di.TypeReference
import ru.lorveren.moretv.navigation.router.RootRouter

class RootActivityInstanceRootRouter : TypeReference<RootRouter>()
