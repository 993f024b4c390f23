/*
 * Serves as a minimal media store content provider, which UnityHost registers under
 * MediaStore.AUTHORITY. insert creates the public folder named by RELATIVE_PATH, records a File
 * for DISPLAY_NAME and returns the uri with that row's 1-based number. openFile maps that number
 * back to the file and opens it in the mode asked for. The other operations answer null or 0.
 */
package com.talvilin.mjsdk_unity;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Android's media store, as far as the host needs it (Robolectric has none): an inserted item is a
 * file named DISPLAY_NAME in the public folder its RELATIVE_PATH names (e.g. Pictures), opened by
 * its row's uri.
 */
public class MediaStoreProvider extends ContentProvider
{
    /**
     * The row with id n is kept at index n - 1, and rows are never removed.
     */
    private final List<File> rows = new ArrayList<>();

    @Override
    public boolean onCreate()
    {
        return true;
    }

    @Override
    public Uri insert(Uri _uri, ContentValues _values)
    {
        File dir = Environment.getExternalStoragePublicDirectory(_values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        dir.mkdirs();
        rows.add(new File(dir, _values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
        // The first insert returns id 1, the second id 2. The file itself is not created here but
        // when it is opened for writing.
        return ContentUris.withAppendedId(_uri, rows.size());
    }

    @Override
    public ParcelFileDescriptor openFile(Uri _uri, String _mode) throws FileNotFoundException
    {
        // For id 1 this opens rows.get(0). A write mode such as "w" creates and truncates the
        // file, as parseMode includes create for it.
        return ParcelFileDescriptor.open(rows.get((int) ContentUris.parseId(_uri) - 1), ParcelFileDescriptor.parseMode(_mode));
    }

    @Override
    public Cursor query(Uri _uri, String[] _projection, String _selection, String[] _args, String _sort)
    {
        return null;
    }

    @Override
    public String getType(Uri _uri)
    {
        return null;
    }

    @Override
    public int delete(Uri _uri, String _selection, String[] _args)
    {
        return 0;
    }

    @Override
    public int update(Uri _uri, ContentValues _values, String _selection, String[] _args)
    {
        return 0;
    }
}
