package com.lorretra.iband_new.tools;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The phone's media store for the tests: the photos it holds, and the files apps insert (kept in temp files). */
public class PhoneMedia extends ContentProvider {
    private static final List<File> files = new ArrayList<>();
    private static final List<ContentValues> inserted = new ArrayList<>();

    /** Installs the media store holding these photos (PNG bytes). */
    public static void holding(byte[]... photos) throws IOException {
        files.clear();
        inserted.clear();
        for (byte[] p : photos) {
            File f = File.createTempFile("photo", ".png");
            Files.write(f.toPath(), p);
            files.add(f);
            inserted.add(new ContentValues());
        }
        Robolectric.setupContentProvider(PhoneMedia.class, MediaStore.AUTHORITY);
    }

    /** The file behind a content Uri this store handed out. */
    public static File file(Uri uri) {
        return files.get((int) ContentUris.parseId(uri) - 1);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor c = new MatrixCursor(new String[] {MediaStore.MediaColumns._ID});
        for (int i = files.size(); i > 0; i--) c.addRow(new Object[] {(long) i});
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        try {
            files.add(File.createTempFile("media", ""));
        } catch (IOException e) {
            return null;
        }
        inserted.add(values);
        return ContentUris.withAppendedId(uri, files.size());
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
