/*
 * Contract for list items that report which TypeItemProject kind they are.
 */
package com.elbenia.videomorebase.api.models.listitem.project;

public interface BaseItemProjectModel {
    enum TypeItemProject {
        DEFAULT, CHANNELS, CATEGORY, POPULAR, PROJECT, SEARCH, TRANSACTION, RECOMMENDATION, WITHOUT_TEXT, FAVORITE, GRID, PLAYER_RECOMMENDATION, PROJECT_RECOMMENDATION
    }

    TypeItemProject getTypeItemProject();
}
