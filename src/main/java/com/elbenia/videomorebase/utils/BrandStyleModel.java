/*
 * Holds the colour ints used to style a brand. Title and background colours come from the caller,
 * while text and dim-text colours default to resource colours read through App2's context. The
 * badge colour is derived from the background when the object is built. The Parcel form writes the
 * title, background, text and dim-text colours in that order, and the Parcel constructor reads
 * them back in the same order.
 */
package com.elbenia.videomorebase.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.elbenia.videomorebase.App2;
import com.elbenia.videomorebase.ResourceIds;

public class BrandStyleModel implements Parcelable {

    /**
     * Colour ints as returned by Resources.getColor or as passed in by the caller.
     */
    private int titleColor;
    private int backgroundColor;
    private int textColor;
    private int dimTextColor;
    private int badgeColor;

    public BrandStyleModel(int titleColor, int backgroundColor) {
        this.titleColor = titleColor;
        this.backgroundColor = backgroundColor;
        // Building an instance this way requires App2's instance and context to be available.
        // textColor can be replaced later through setTextColor.
        this.textColor = App2.getInstance().getContext().getResources().getColor(android.R.color.white);
        this.dimTextColor = App2.getInstance().getContext().getResources().getColor(ResourceIds.color.white_70);
        // If the background equals the accent or the primary colour, the badge takes
        // min_age_background_color. For example, a background equal to primary_color gives that
        // min-age colour, while any other background is reused as the badge colour.
        if (backgroundColor == App2.getInstance().getContext().getResources().getColor(ResourceIds.color.accent_color)
                || backgroundColor == App2.getInstance().getContext().getResources().getColor(ResourceIds.color.primary_color)) {
            badgeColor = App2.getInstance().getContext().getResources().getColor(ResourceIds.color.min_age_background_color);
        } else {
            badgeColor = backgroundColor;
        }
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getTextColor() {
        return textColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.titleColor);
        dest.writeInt(this.backgroundColor);
        dest.writeInt(this.textColor);
        dest.writeInt(this.dimTextColor);
    }

    /**
     * Reads the four ints in exactly the order writeToParcel wrote them. This constructor does not
     * use App2 or resources.
     */
    protected BrandStyleModel(Parcel in) {
        this.titleColor = in.readInt();
        this.backgroundColor = in.readInt();
        this.textColor = in.readInt();
        this.dimTextColor = in.readInt();
    }

    public static final Parcelable.Creator<BrandStyleModel> CREATOR = new Parcelable.Creator<BrandStyleModel>() {
        @Override
        public BrandStyleModel createFromParcel(Parcel source) {
            return new BrandStyleModel(source);
        }

        @Override
        public BrandStyleModel[] newArray(int size) {
            return new BrandStyleModel[size];
        }
    };
}
