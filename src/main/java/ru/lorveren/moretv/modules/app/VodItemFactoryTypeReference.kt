/*
 * Subclassing TypeReference keeps VodItemFactory as a generic type argument that Kodein can read
 * at runtime.
 */
package ru.lorveren.moretv.modules.app

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.modules.player.VodItemFactory

class VodItemFactoryTypeReference : TypeReference<VodItemFactory>()
