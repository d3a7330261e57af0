/*
 * Groups the string keys used as user property names, such as "uid" and "is_anonymous", as
 * constants on an annotation type.
 */
package ru.lorveren.moretv.analytics.firebase;

import androidx.annotation.NonNull;

public @interface FirebaseUserProperty {
    @NonNull String USER_UID = "uid";
    @NonNull String USER_IS_ANONYMOUS = "is_anonymous";

    @NonNull String PROJECT_VARIANT = "project_variant";

    @NonNull String WIDGET_PROJECTS_VARIANT = "widget_projects_variant";
    @NonNull String DIGEST_PROJECTS_VARIANT = "digest_projects_variant";
}
