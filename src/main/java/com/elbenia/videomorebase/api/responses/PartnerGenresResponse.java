/*
 * A list of genres, valid when every genre in it is valid.
 */
package com.elbenia.videomorebase.api.responses;

import com.elbenia.videomorebase.api.models.Genre;

public class PartnerGenresResponse extends BaseListDataResponse<Genre> {
}
