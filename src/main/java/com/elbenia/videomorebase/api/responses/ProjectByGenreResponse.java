/*
 * A list of genre projects that can also return their ids as Long values, in list order.
 */
package com.elbenia.videomorebase.api.responses;

import com.elbenia.videomorebase.api.models.ProjectByGenre;

import java.util.ArrayList;
import java.util.List;

public class ProjectByGenreResponse extends BaseListDataResponse<ProjectByGenre> {

    public List<Long> getIds() {
        // Sized to the list so that adding every id needs no regrowth.
        List<Long> list = new ArrayList<>(this.size());
        for (ProjectByGenre project : this) {
            list.add(Long.valueOf(project.getId()));
        }
        return list;
    }
}
