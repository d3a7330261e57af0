/*
 * Fetches four kinds of project collections by id and turns each raw response into a UI model.
 * Every method takes the same path: call the matching data source, cast its data to the expected
 * response type, map each item through the shared ProjectMapper, and copy the other fields across.
 * The class holds no state of its own beyond the injected collaborators, so the methods can be
 * called in any order.
 */
package ru.lorveren.moretv.modules.compilation.data.repository

import ru.lorveren.moretv.modules.compilation.data.dataSource.DigestProjectDataSource
import ru.lorveren.moretv.modules.compilation.data.dataSource.SameProjectDataSource
import ru.lorveren.moretv.modules.compilation.data.dataSource.WatchedAlongWithProjectDataSource
import ru.lorveren.moretv.modules.compilation.data.dataSource.WidgetProjectDataSource
import ru.lorveren.moretv.modules.compilation.data.models.response.DigestProjectResponse
import ru.lorveren.moretv.modules.compilation.data.models.response.SameProjectsResponse
import ru.lorveren.moretv.modules.compilation.data.models.response.WidgetProjectsResponse
import ru.lorveren.moretv.modules.compilation.data.models.ui.DigestProjectData
import ru.lorveren.moretv.modules.compilation.data.models.ui.SameProjectsData
import ru.lorveren.moretv.modules.compilation.data.models.ui.WidgetProjectsData
import ru.lorveren.moretv.project_module.project_api.data.mappers.project.ProjectMapper

class ProjectCollectionRepositoryImpl(
    private val digestProjectDataSource: DigestProjectDataSource,
    private val sameProjectDataSource: SameProjectDataSource,
    private val widgetProjectDataSource: WidgetProjectDataSource,
    private val watchedAlongWithProjectDataSource: WatchedAlongWithProjectDataSource,
    private val projectMapper: ProjectMapper
) : ProjectCollectionRepository {
    /**
     * The source's data must be a SameProjectsResponse; any other value, null included, makes the
     * cast throw instead of producing a result.
     */
    override suspend fun getWidgetSameProjects(id: Int): SameProjectsData {
        val response =
            sameProjectDataSource.invoke(id).data as SameProjectsResponse

        // A null item list stays null rather than becoming empty, while a null title becomes an
        // empty string.
        return SameProjectsData(
            items = response.items?.map(projectMapper::map),
            title = response.title ?: ""
        )
    }

    override suspend fun getDigestProjects(id: Int): DigestProjectData {
        val response =
            digestProjectDataSource.invoke(id).data as DigestProjectResponse

        // Unlike the same-projects results, the title and other fields are copied with no default
        // applied.
        return DigestProjectData(
            brandingBanner = response.brandingBanner,
            canonicalUrl = response.canonicalUrl,
            description = response.description,
            digestGallery = response.digestGallery,
            items = response.items?.map(projectMapper::map),
            slug = response.slug,
            title = response.title
        )
    }

    override suspend fun getWidgetProjects(id: Int): WidgetProjectsData {
        val response =
            widgetProjectDataSource.invoke(id).data as WidgetProjectsResponse

        // Only items is transformed; the seven other fields are passed through unchanged.
        return WidgetProjectsData(
            canonicalUrl = response.canonicalUrl,
            color = response.color,
            image = response.image,
            items = response.items?.map(projectMapper::map),
            slug = response.slug,
            title = response.title,
            type = response.type,
            widgetBranding = response.widgetBranding,
        )
    }

    /**
     * Reuses the same-projects response and UI types, so the same cast precondition and
     * empty-title default apply as in getWidgetSameProjects.
     */
    override suspend fun getWatchedAlongWithProject(id: Int): SameProjectsData {
        val response =
            watchedAlongWithProjectDataSource.invoke(id).data as SameProjectsResponse

        return SameProjectsData(
            items = response.items?.map(projectMapper::map),
            title = response.title ?: ""
        )
    }
}
