/*
 * Bundles a promo, a project and analytics data into one entry of a header list. All three are set
 * once in the constructor and only read afterwards, and any of them may be null.
 */
package com.elbenia.videomorebase.api.models.listitem.headers;

import com.elbenia.videomorebase.api.models.BaseModel;
import com.elbenia.videomorebase.api.models.ProjectModel;
import com.elbenia.videomorebase.api.models.PromoModel;
import com.elbenia.videomorebase.api.models.listitem.AnalyticModel;

public class ItemBaseHeaderBaseModel extends BaseModel {

    private PromoModel promoModel;
    private ProjectModel projectModel;
    private AnalyticModel analyticModel;

    public ItemBaseHeaderBaseModel(PromoModel promoModel, ProjectModel projectModel, AnalyticModel analyticModel) {
        this.promoModel = promoModel;
        this.projectModel = projectModel;
        this.analyticModel = analyticModel;
    }

    public PromoModel getPromoModel() {
        return promoModel;
    }

    public ProjectModel getProjectModel() {
        return projectModel;
    }

    public AnalyticModel getAnalyticModel() {
        return analyticModel;
    }

    /**
     * Always reports invalid, whichever of the three references were supplied.
     */
    @Override
    public boolean isValid() {
        return false;
    }

}
