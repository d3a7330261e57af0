/*
 * A widget list that, unlike the other list responses, is invalid when empty, even though no
 * element fails.
 */
package com.elbenia.videomorebase.api.responses;

import com.elbenia.videomorebase.api.models.WidgetModel;

public class WidgetsResponse extends BaseListDataResponse<WidgetModel> {

    @Override
    public boolean isValid() {
        return super.isValid() && size() > 0;
    }
}
