/*
 * Subclassing Kodein's TypeReference records ShortcutRouter as its type argument for lookups.
 */
package ru.lorveren.moretv.navigation

import org.kodein.di.TypeReference
import ru.lorveren.moretv.navigation.router.ShortcutRouter

class RootActivityInstanceShortcutRouter : TypeReference<ShortcutRouter>()
