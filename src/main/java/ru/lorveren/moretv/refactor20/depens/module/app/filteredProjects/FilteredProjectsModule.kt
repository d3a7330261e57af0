/*
 * Builds the objects the filtered-projects feature needs: an API client whose Gson parsing uses a
 * custom Gallery deserializer, a filter holder, two use cases, and the repository. The methods
 * feed each other: getGson configures getRetrofit, getRetrofit produces the API, and the API,
 * holder and year parser become the repository's dependencies. When the clear-filters use case and
 * the repository receive the same holder instance, they act on one shared filter list.
 */
package ru.lorveren.moretv.refactor20.depens.module.app.filteredProjects

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.Gallery
import ru.lorveren.moretv.data.repository.ConfigRepository
import ru.lorveren.moretv.mobilesearch.data.local.FiltersHolder
import ru.lorveren.moretv.mobilesearch.domain.use_case.ClearFilters
import ru.lorveren.moretv.mobilesearch.domain.use_case.ParseReleaseYears

class FilteredProjectsModule {
    @Singleton
    fun provideFilteredProjectsRetrofitClient(
        okHttpClient: OkHttpClient,
        configRepository: ConfigRepository
    ): FilteredProjectsApiInterface =
        getRetrofit(okHttpClient, configRepository).create(FilteredProjectsApiInterface::class.java)

    /**
     * The base URL is read from the config repository once, when the client is built, so a later
     * server change does not reach a client that already exists.
     */
    fun getRetrofit(
        okHttpClient: OkHttpClient,
        configRepository: ConfigRepository
    ): Retrofit = Retrofit.Builder()
        .baseUrl(configRepository.currentServer.url)
        .addConverterFactory(GsonConverterFactory.create(getGson()))
        .client(okHttpClient)
        .build()

    fun getGson(): Gson {
        // The registered adapter replaces reflective parsing for every field of this Gallery type,
        // and setLenient lets Gson accept JSON that strict parsing would reject.
        return GsonBuilder().registerTypeAdapter(Gallery::class.java, GalleryDeserializer()).setLenient().create()
    }

    @Singleton
    fun provideFiltersHolder(): FiltersHolder {
        return FiltersHolder()
    }

    /**
     * The use case gets the holder passed in rather than making its own, so it changes the filters
     * the repository reads.
     */
    fun provideClearFiltersUseCase(filtersHolder: FiltersHolder): ClearFilters {
        return ClearFilters(filtersHolder)
    }

    fun provideParseReleaseYears(): ParseReleaseYears {
        return ParseReleaseYears()
    }
    @Singleton
    fun provideFilteredProjectsRepository(
        api: FilteredProjectsApiInterface,
        filtersHolder: FiltersHolder,
        parseReleaseYears: ParseReleaseYears
    ): FilteredProjectsRepository {
        return FilteredProjectsRepositoryImpl(api, filtersHolder, parseReleaseYears)
    }
}
