/*
 * Lists the widget content kinds a screen schema can carry, each paired with the exact string it
 * has in JSON, which ContentTypeSchemaKodable matches against.
 */
package ru.lorveren.moretv.common.widgets_new

enum class ContentTypeSchema(val jsonCase: String) {
    Logo("MainLogo"),
    Sliders("Sliders"),
    Distributors("DistributorWidgets"),
    WidgetResumePlayback("WidgetResumePlayback"),
    WidgetProjects("WidgetProjects"),
    WidgetFavouritesProjects("WidgetFavouritesProjects"),
    WidgetPageLink("WidgetPageLink"),
    WidgetLifeStream("WidgetLifeStream"),
    WidgetGroups("WidgetGroups"),
    ProjectCover("ProjectCover"),
    ProjectDescription("ProjectDescription"),
    SeasonTrackPicker("SeasonTrackPicker"),
    WidgetSameProjects("WidgetSameProjects"),
    WidgetPersonProjects("WidgetPersonProjects"),
    WidgetWatchedAlongWithProject("WidgetWatchedAlongWithProject"),
    /**
     * Returned for any unmatched JSON string, so unrecognised kinds decode without throwing.
     */
    Unknown("")
}
