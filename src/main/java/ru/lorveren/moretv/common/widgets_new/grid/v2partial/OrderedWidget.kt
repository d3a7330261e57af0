/*
 * Gives grid widgets a common type and a polymorphic JSON reader for it. The reader takes each
 * object's "contentType" value and compares it with the tags in a table built from
 * ContentTypeSchema entries. It then hands the object to the Kodable paired with the matching tag.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.types.named
import pro.horovodovodo4ka.kodable.core.types.poly

import ru.lorveren.moretv.common.widgets_new.ContentTypeSchema

interface OrderedWidget {

    /**
     * Bad is a single shared object, so any unreadable widget compares equal to OrderedWidget.Bad.
     */
    object Bad : OrderedWidget

    companion object : IKodable<OrderedWidget> by poly({

        /**
         * The type of each object is chosen by its "contentType" property, matched against the
         * jsonCase strings produced by named below.
         */
        propType("contentType")

        /**
         * The schema value, not the class name, sets the JSON tag; for example, LiveStream is read
         * for WidgetLifeStream and Digest for WidgetGroups.
         */
        with(Slider::class named ContentTypeSchema.Sliders, SliderKodable)
        with(Logo::class named ContentTypeSchema.Logo, LogoKodable)
        with(Distributors::class named ContentTypeSchema.Distributors, DistributorsKodable)
        with(Projects::class named ContentTypeSchema.WidgetProjects, ProjectsKodable)
        with(FavouritesProjects::class named ContentTypeSchema.WidgetFavouritesProjects, FavouritesProjectsKodable)
        with(ResumePlayback::class named ContentTypeSchema.WidgetResumePlayback, ResumePlaybackKodable)
        with(LiveStream::class named ContentTypeSchema.WidgetLifeStream, LiveStreamKodable)
        with(Digest::class named ContentTypeSchema.WidgetGroups, DigestKodable)
        with(ProjectCover::class named ContentTypeSchema.ProjectCover, ProjectCoverKodable)
        with(ProjectDescription::class named ContentTypeSchema.ProjectDescription, ProjectDescriptionKodable)
        with(TrackPicker::class named ContentTypeSchema.SeasonTrackPicker, TrackPickerKodable)
        with(SameProjects::class named ContentTypeSchema.WidgetSameProjects, SameProjectsKodable)
        with(WatchedAlongWithProject::class named ContentTypeSchema.WidgetWatchedAlongWithProject, WatchedAlongWithProjectKodable)
        with(ProjectCastWidget::class named ContentTypeSchema.WidgetPersonProjects, ProjectCastWidgetKodable)
        with(PageLinkWidget::class named ContentTypeSchema.WidgetPageLink, PageLinkWidgetKodable)

        // Any other content type is read as Bad
        with(OrderedWidget::class named "", object : IKodable<OrderedWidget> {
            // Returns the shared Bad object without reading any field of the JSON object.
            override fun readValue(reader: JsonReader): OrderedWidget = Bad
        })
    })
}
