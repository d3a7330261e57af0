/*
 * Annotation type with no elements, holding only three constant string keys.
 */
package ru.lorveren.moretv.player.episodes.presentation;

public @interface ScreenArguments {

    String PROJECT_ID = "arg::project_id";
    String PROJECT_TITLE = "arg::project_title";

    String PLAYED_TRACK_ID = "arg::track_id";
}
