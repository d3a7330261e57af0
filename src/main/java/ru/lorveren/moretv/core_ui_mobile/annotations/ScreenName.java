/*
 * Defines string keys for the app's screens as constants on an annotation type, read as
 * ScreenName.MAIN, ScreenName.PLAYER and so on.
 */
package ru.lorveren.moretv.core_ui_mobile.annotations;

public @interface ScreenName {
    String MAIN = "main";
    String CATALOG = "catalog";
    String TV = "tv";
    String SUBSCRIPTION = "subscription";
    String PROFILE = "profile";
    String PROJECT = "project";
    String EPISODES = "episodes";
    String PLAYER = "player";
    String DISTRIBUTORS = "distributors";
    String PERSON = "person";
}
