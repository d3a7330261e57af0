/*
 * Registers the block feature's use case and repository in Koin as factories, so each injection
 * gets a new instance.
 */
package ru.lorveren.moretv.block.di

import org.koin.dsl.bind
import org.koin.dsl.module
import ru.lorveren.moretv.block.data.MinVersionRepositoryImpl
import ru.lorveren.moretv.block.domain.CheckMinVersionUseCase
import ru.lorveren.moretv.block.domain.MinVersionRepository

val blockModule = module {
    factory { CheckMinVersionUseCase(get()) }
    // Lets callers ask Koin for the MinVersionRepository interface.
    factory { MinVersionRepositoryImpl(get()) } bind MinVersionRepository::class
}
