/*
 * Koin wiring for the project page: the API is built from the Retrofit registered under the
 * "RETROFIT_WITH_AUTH" qualifier, and each repository is a single instance that receives its
 * dependencies by type through get().
 */
@file:JvmName("ProjectPageDataModuleKt")

package ru.lorveren.moretv.projectpage.di

import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import ru.lorveren.moretv.common.services.repos.TrackFullInfoRepository
import ru.lorveren.moretv.projectpage.data.remote.ProjectPageApiInterface
import ru.lorveren.moretv.projectpage.domain.GridRepository
import ru.lorveren.moretv.projectpage.domain.ProjectRepository
import ru.lorveren.moretv.projectpage.domain.SeasonsRepository
import ru.lorveren.moretv.projectpage.domain.TrackRepository

val projectPageDataModule = module {
    single { get<Retrofit>(named("RETROFIT_WITH_AUTH")).create(ProjectPageApiInterface::class.java) }
    single { ProjectRepository(get()) }
    single { SeasonsRepository(get()) }
    single { TrackRepository(get()) }
    single { GridRepository(get()) }
    // Each of these six get() calls must find a matching definition in some loaded module, or
    // resolution fails on first injection.
    single { TrackFullInfoRepository(get(), get(), get(), get(), get(), get()) }
}
