/*
 * Lists the kinds of widget; WidgetTypeKodable writes each constant's name as its JSON string.
 */
package ru.lorveren.moretv.common.models

enum class WidgetType {

    Slider,
    WidgetProjects,
    WidgetPageLink,
    WidgetProject,
    WidgetChannel,
    WidgetProjectsLarge,
    WidgetGroups,
    ProjectsTiles,
    ProjectCover,
    Tabs,
    ProjectTracks,
    ChannelTracks,
    WidgetResumePlayback,
    Distributors,
    ProjectDescription,
    SameProjects,
    Logo,
    TopSpace6,
    TopSpace16,
    /**
     * This is the value read back for any name matching no other constant.
     */
    Unspecified

}
