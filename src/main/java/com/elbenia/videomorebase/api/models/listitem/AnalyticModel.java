/*
 * Bundles the screen name, section type and optional category id that describe where a list of
 * clips sits, for analytics. Screen and section are fixed at construction. The category id is set
 * afterwards and stays null until then.
 */
package com.elbenia.videomorebase.api.models.listitem;

import com.elbenia.videomorebase.api.requests.CategoryId;

public class AnalyticModel
{
	public enum SectionType {
		RECOMMENDED("Widget_Reco_Clip"),
		CHANNEL("Widget_Channel_Clip"),
		CATEGORY("Widget_Category_Clip"),
		POPULAR("Widget_Popular_Clip"),
		SEARCH("Widget_Search_Clip"),
		NEW("Widget_New_Clip"),
		PROMO("Widget_Promo_Clip");

		private final String value;
		SectionType(String s) {value = s;}

		public String getValue() {return value;}

		/**
		 * Returns the label rather than the constant name, so string concatenation of POPULAR
		 * yields Widget_Popular_Clip.
		 */
		@Override
		public String toString() {
			return value;
		}
	}

	private String screenName;
	private SectionType sectionType;
	private CategoryId categoryId;

	public AnalyticModel(final String screenName, final SectionType sectionType) {
		this.screenName = screenName;
		this.sectionType = sectionType;
	}

	public void setCategoryId(final CategoryId mCategoryId) {
		categoryId = mCategoryId;
	}

	public CategoryId getCategoryId() {
		return categoryId;
	}

	public String getScreenName() {
		return screenName;
	}

	public SectionType getSectionType() {
		return sectionType;
	}
}
