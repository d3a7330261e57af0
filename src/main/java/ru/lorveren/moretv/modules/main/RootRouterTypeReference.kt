/*
 * Kodein type token that carries RootRouter to the container at runtime.
 */
package ru.lorveren.moretv.modules.main

import org.kodein.di.TypeReference

import ru.lorveren.moretv.navigation.router.RootRouter

internal class RootRouterTypeReference : TypeReference<RootRouter>()
