/*
 * Declares a content provider under the authority com.woshipm.QdProvider with one registered path,
 * pmCookie, matched as PM_COOKIE. Each data method returns an empty result: null for query, insert
 * and getType, and zero for delete and update.
 */
package com.dorritro.ec002.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

public class QdProvider extends ContentProvider {

    public static final String AUTOHORITY = "com.woshipm.QdProvider";
    private static final int PM_COOKIE = 1;

    private static final Uri NOTIFY_URI = Uri.parse("content://" + AUTOHORITY + "/pmCookie");
    /**
     * Built and filled once in the static block, so the path table is shared by all calls and is
     * ready before any instance method runs.
     */
    private static final UriMatcher mMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        mMatcher.addURI(AUTOHORITY, "pmCookie", PM_COOKIE);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        // Returning true reports that the provider loaded.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

        mMatcher.match(uri);

        return 0;
    }
}
