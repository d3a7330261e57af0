/*
 * A list of promo models, valid when every promo is valid.
 */
package com.elbenia.videomorebase.api.responses;

import com.elbenia.videomorebase.api.models.PromoModel;

public class PromosResponse extends BaseListDataResponse<PromoModel> {

}
