/*
 * Lets Kodein key lookups by VodItemFactory, captured as this subclass's type argument.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.TypeReference
import ru.lorveren.moretv.common.modules.player.VodItemFactory

class VodItemFactoryTypeReference : TypeReference<VodItemFactory>()
