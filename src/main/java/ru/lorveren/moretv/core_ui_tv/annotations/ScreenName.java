/*
 * Holds the lowercase names of eight screens as string constants inside an annotation type.
 */
package ru.lorveren.moretv.core_ui_tv.annotations;

public @interface ScreenName {
    String MAIN = "main";
    String TV = "tv";
    String CATALOG = "catalog";
    String PROJECT = "project";
    String PERSON = "person";
    String DISTRIBUTORS = "distributors";
    String PLAYER = "player";
    String PROFILE = "profile";
}
