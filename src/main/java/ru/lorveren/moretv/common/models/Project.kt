/*
 * Describes a project as a fixed set of constructor values and adapts it to the WithAvailability,
 * WithProjectId and BaseProject interfaces by returning those values directly. The nested enums
 * carry Gson SerializedName annotations, so each constant is read from either its upper-case or
 * its lower-case name.
 */
package ru.lorveren.moretv.common.models

import com.google.gson.annotations.SerializedName

import java.util.Date

import ru.lorveren.moretv.common.ui.Gallery
import ru.lorveren.moretv.common.widgets_new.router.WithProjectId
import ru.lorveren.moretv.purchase_api.models.SubscriptionType

/**
 * Модель Проекта.
 *
 * @property category Категория проекта.
 * @property minAge Минимальный возраст.
 */
class Project(
  val id: Int,
  val hubId: String,
  val type: ProjectType,
  val category: ProjectCategory,
  val isActive: Boolean,
  val title: String,
  val brief: String?,
  val description: String,
  val genres: List<Genre>,
  val countries: List<Country>,
  val releaseDate: Date,
  val closeDate: Date?,
  val minAge: Int,
  val ratingKinopoisk: Float?,
  val ratingIMDB: Float?,
  val projectPosterGallery: Gallery,
  val projectCoverGallery: Gallery,

  override val availability: Availability,

  val cast: ProjectCast?,

  /**
   * Признак того, что внутри проекта есть видео ("FullVideo", "Trailer", "TvShow").
   */
  val viewType: TrackType,

  /**
   * Дата первой публикации.
   */
  val firstPublishedAt: Date?,

  /**
   * Информация о бейдже.
   */
  val badge: Badge?

) : WithAvailability, WithProjectId, BaseProject {

  /**
   * Set once from id at construction; both are vals, so they always hold the same number.
   */
  override val projectId: Int = id

  override fun projectTitle() = title

  override fun projectPoster() = projectPosterGallery

  /**
   * Read from availability, so this returns whatever subscription type that object holds.
   */
  override fun projectSubscriptionType(): SubscriptionType = availability.subscriptionType

  override fun projectBadge(): Badge? = badge

  enum class ProjectCategory {

    /**
     * Gson writes the value name and accepts both it and the alternate when reading; any other
     * string matches no constant.
     */
    @SerializedName(value = "UNSPECIFIED", alternate = ["unspecified"])
    UNSPECIFIED,

    @SerializedName(value = "SHOW", alternate = ["show"])
    SHOW,

    @SerializedName(value = "SERIES", alternate = ["series"])
    SERIES,

    @SerializedName(value = "TV_PROGRAMME", alternate = ["tv_programme"])
    TV_PROGRAMME,

    @SerializedName(value = "MOVIE", alternate = ["movie"])
    MOVIE,

    @SerializedName(value = "CARTOON", alternate = ["cartoon"])
    CARTOON;
  }

  /**
   * categoryType and analyticsName are equal for MOVIE, SHOWS and KIDS. UNSPECIFIED and SERIES
   * both map to "tvseries" and "series", so these strings alone cannot tell those two apart.
   */
  enum class ProjectType(val categoryType: String, val analyticsName: String) {
    @SerializedName("UNSPECIFIED", alternate = ["unspecified"])
    UNSPECIFIED("tvseries", "series"),

    @SerializedName("MOVIE", alternate = ["movie"])
    MOVIE("films", "films"),

    @SerializedName("SERIES", alternate = ["series"])
    SERIES("tvseries", "series"),

    @SerializedName("SHOWS", alternate = ["shows"])
    SHOWS("shows", "shows"),

    @SerializedName("KIDS", alternate = ["kids"])
    KIDS("kids", "kids");
  }

}
