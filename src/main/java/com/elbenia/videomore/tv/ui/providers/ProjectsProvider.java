/*
 * Serves project search suggestions to the platform's search UI as a read-only content provider.
 * An incoming URI is checked against the suggestion-query patterns. query then passes the search
 * text from selectionArgs to ContentApi.searchProjects and packs each project into a MatrixCursor
 * row using the suggestion columns. getType reports the suggestion MIME type for a matched URI,
 * and the write operations change nothing.
 */
package com.elbenia.videomore.tv.ui.providers;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.Log;

import com.elbenia.videomore.R;
import com.elbenia.videomorebase.App2;
import com.elbenia.videomorebase.api.ContentApi;
import com.elbenia.videomorebase.api.models.ProjectModel;
import com.elbenia.videomorebase.utils.Logger;

import java.util.List;

public class ProjectsProvider extends ContentProvider {

    /**
     * Match codes that query and getType compare against the matcher's result.
     */
    private static final int SEARCH_SUGGEST = 3;
    private static final int SEARCH_SHORTCUT = 4;

    /**
     * Built once when the class loads, so query and getType share the same patterns.
     */
    private static final UriMatcher uriMatcher = buildUriMatcher();

    static UriMatcher buildUriMatcher() {
        final String authority = "com.elbenia.videomore.provider";
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

        // The bare suggestion path and a path with one trailing segment both map to
        // SEARCH_SUGGEST. With the * pattern, .../search_suggest_query/star matches, but a path
        // with two extra segments does not.
        matcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_QUERY, SEARCH_SUGGEST);
        matcher.addURI(authority, SearchManager.SUGGEST_URI_PATH_QUERY + "/*", SEARCH_SUGGEST);

        return matcher;
    }

    public ProjectsProvider() {
    }

    @Override
    public boolean onCreate() {
        // There is nothing to set up, and returning true tells the platform the provider loaded.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Logger.debug(Logger.getTag(getClass()), "sUriMatcher.match(uri) " + uriMatcher.match(uri));
        switch (uriMatcher.match(uri)) {
            case SEARCH_SUGGEST:
                Logger.debug(Logger.getTag(getClass()), "search suggest: " + selectionArgs[0] + " URI: " + uri);
                // The search text comes from selectionArgs[0], not from the URI's path segment, so
                // callers must pass a non-null array with at least one element.
                return querySuggestions(selectionArgs[0]);
            default:
                // A URI that matches no pattern is rejected rather than answered with an empty
                // cursor.
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }
    }

    private Cursor querySuggestions(String query) {
        // The query is lowercased with the default locale before searching, so "News" and "news"
        // send the same query.
        query = query.toLowerCase();
        // This column order fixes the order of values in every addRow array below, so the two must
        // change together.
        String[] columns = new String[]{
                BaseColumns._ID,
                SearchManager.SUGGEST_COLUMN_TEXT_1,
                SearchManager.SUGGEST_COLUMN_TEXT_2,
                SearchManager.SUGGEST_COLUMN_RESULT_CARD_IMAGE,
                SearchManager.SUGGEST_COLUMN_CONTENT_TYPE,
                SearchManager.SUGGEST_COLUMN_PRODUCTION_YEAR,
                SearchManager.SUGGEST_COLUMN_DURATION,
                SearchManager.SUGGEST_COLUMN_VIDEO_WIDTH,
                SearchManager.SUGGEST_COLUMN_VIDEO_HEIGHT,
                SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID};

        MatrixCursor cursor = new MatrixCursor(columns);

        // The card image size, converted from the dimension resources to pixels, goes into each
        // row's width and height columns.
        int width = App2.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.item_project_image_width);
        int height = App2.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.item_project_image_height);
        // query waits for this call to return its list. An empty list yields a cursor that has the
        // columns but no rows.
        List<ProjectModel> items = ContentApi.searchProjects(true, query, null);
        for (ProjectModel item : items) {

            // A null or empty year becomes an empty string, so the second text line is blank
            // rather than null.
            String year = !TextUtils.isEmpty(item.getYear()) ? item.getYear() : "";

            // Values follow the column array. The project id fills both _ID and the intent data
            // id, while content type, production year and duration carry the same fixed values for
            // every project.
            cursor.addRow(new Object[]{
                    item.getId(),
                    item.getTitle(),
                    year,
                    item.getBigThumbnail(),
                    "mp4",
                    2016,
                    100,
                    width,
                    height,
                    item.getId()
            });
            item.getTitle();
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        Log.d(getClass().getSimpleName(), "getType, uri " + uri.getAuthority());
        // A matched URI maps to the platform's suggestion MIME type, and an unmatched URI throws
        // instead of returning null.
        switch (uriMatcher.match(uri)) {
            case SEARCH_SUGGEST:
                return SearchManager.SUGGEST_MIME_TYPE;
            case SEARCH_SHORTCUT:
                return SearchManager.SHORTCUT_MIME_TYPE;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    /**
     * The provider is read-only: insert stores nothing and returns null, and delete and update
     * report zero rows.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {

        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

        return 0;
    }
}
