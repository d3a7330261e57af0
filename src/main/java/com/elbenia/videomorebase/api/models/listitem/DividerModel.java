/*
 * Holds the title of a divider row in a list, and its validity check returns false for every
 * instance.
 */
package com.elbenia.videomorebase.api.models.listitem;

import com.elbenia.videomorebase.api.models.BaseModel;
import com.elbenia.videomorebase.api.models.ModelValidation;

public class DividerModel extends BaseModel implements ModelValidation {
	private String mTitle;

	public DividerModel(String title) {
		mTitle = title;
	}

	public String getTitle() {
		return mTitle;
	}

	@Override
	public boolean isValid() {
		return false;
	}
}
