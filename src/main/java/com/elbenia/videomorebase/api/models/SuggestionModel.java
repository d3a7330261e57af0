/*
 * Treats a JSON array as one suggestion whose element 0 is a project id and element 1 a project
 * name. Each element is parsed on first use with the Gson from App2.getInstance() and then cached.
 * An array shorter than two elements makes get throw IndexOutOfBoundsException, and isValid needs
 * both a non-null id and a non-empty name.
 */
package com.elbenia.videomorebase.api.models;

import android.text.TextUtils;

import com.elbenia.videomorebase.App2;
import com.google.gson.JsonElement;

import java.util.ArrayList;

public class SuggestionModel extends ArrayList<JsonElement> implements ModelValidation {
    private Long projectId;
    private String projectName;

    public Long getProjectId() {
        if (projectId == null) {
            projectId = App2.getInstance().getGson().fromJson(get(0), Long.class);
        }
        return projectId;
    }

    public String getProjectName() {
        if (projectName == null) {
            projectName = App2.getInstance().getGson().fromJson(get(1), String.class);
        }
        return projectName;
    }

    @Override
    public boolean isValid() {
        return getProjectId() != null && !TextUtils.isEmpty(getProjectName());
    }
}
