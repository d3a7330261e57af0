/*
 * Subclassing Kodein's TypeReference captures RestorationHost as a concrete generic type token for
 * DI lookups.
 */
package ru.lorveren.moretv.modules.subscription.ui

import org.kodein.di.TypeReference
import ru.lorveren.moretv.modules.subscription.views.RestorationHost

class RestorationHostTypeRef : TypeReference<RestorationHost>()
