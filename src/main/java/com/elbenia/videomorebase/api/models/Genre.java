/*
 * Holds a genre with a long id and a title, stored by ORMLite in the Genres table. It is carried
 * as a Parcelable together with an optional CategoryId. The category is set only after
 * construction, through setCategoryId, and is parcelled by its enum ordinal.
 */
package com.elbenia.videomorebase.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.elbenia.videomorebase.api.requests.CategoryId;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = Genre.TABLE_NAME)
public class Genre extends BaseModel implements Parcelable {

    public static final String TABLE_NAME = "Genres";

    public static final String FIELD_CATEGORY_ID = "category_id";

    public static final Creator<Genre> CREATOR = new Creator<Genre>() {
        @Override
        public Genre createFromParcel(Parcel source) {
            return new Genre(source);
        }

        @Override
        public Genre[] newArray(int size) {
            return new Genre[size];
        }
    };

    @DatabaseField(dataType = DataType.STRING)
    private String title;

    @DatabaseField(id = true)
    private long id;

    @DatabaseField(columnName = FIELD_CATEGORY_ID)
    private CategoryId categoryId;

    public Genre() {
    }

    public Genre(int id, String title) {
        this.title = title;
        this.id = id;
    }

    @Override
    public boolean isValid() {
        // Valid when id is zero or more and title is non-null. An empty title still passes.
        return id >= 0 && title != null;
    }

    @Override
    public String toString() {
        return "Genre{" +
                "id=" + id +
                ", title='" + title + '\'' +
                '}';
    }

    public long getId() {
        return id;
    }

    public void setCategoryId(CategoryId categoryId) {
        this.categoryId = categoryId;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        // Null is encoded as -1 because ordinals start at 0. Reordering the CategoryId constants
        // would change what an already parcelled ordinal decodes to.
        dest.writeInt(categoryId == null ? -1 : categoryId.ordinal());
    }

    protected Genre(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        final int tmpCategoryId = in.readInt();
        // Example: a written 2 becomes CategoryId.values()[2], and -1 becomes null.
        this.categoryId = (tmpCategoryId == -1) ? null : CategoryId.values()[tmpCategoryId];
    }
}
