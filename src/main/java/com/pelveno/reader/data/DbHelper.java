package com.pelveno.reader.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Environment;

import com.pelveno.reader.models.PdfModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The PDFs on the device's storage, and the starred and recent lists kept in SQLite by path.
 * One instance per process, on the application context.
 */
public class DbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "pdf_reader.db";
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_STARRED = "starred_pdfs";
    private static final String TABLE_RECENT = "recent_pdfs";
    private static final String COLUMN_PATH = "path";
    private static final String COLUMN_OPENED = "last_opened";

    private static DbHelper instance;

    public static synchronized DbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DbHelper(context.getApplicationContext());
        }
        return instance;
    }

    private DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_STARRED + " (" + COLUMN_PATH + " TEXT PRIMARY KEY)");
        db.execSQL("CREATE TABLE " + TABLE_RECENT + " (" + COLUMN_PATH + " TEXT PRIMARY KEY, "
                + COLUMN_OPENED + " INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Every file ending in ".pdf" (any case) under the external storage directory, walked
     * recursively, each with its starred flag.
     */
    public List<PdfModel> getAllPdfs() {
        List<PdfModel> pdfs = new ArrayList<>();
        collectPdfs(Environment.getExternalStorageDirectory(), pdfs);
        return pdfs;
    }

    private void collectPdfs(File dir, List<PdfModel> pdfs) {
        // listFiles gives null for a directory that can't be read.
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                collectPdfs(file, pdfs);
            } else if (file.getName().toLowerCase(Locale.ROOT).endsWith(".pdf")) {
                pdfs.add(toPdfModel(file));
            }
        }
    }

    private PdfModel toPdfModel(File file) {
        PdfModel pdfModel = new PdfModel();
        pdfModel.setName(file.getName());
        pdfModel.setAbsolutePath(file.getAbsolutePath());
        File parent = file.getParentFile();
        pdfModel.setFolderName(parent != null ? parent.getName() : "");
        pdfModel.setLength(file.length());
        pdfModel.setLastModified(file.lastModified());
        pdfModel.setStarred(isStared(file.getAbsolutePath()));
        pdfModel.setActualPdfUri2(Uri.fromFile(file));
        return pdfModel;
    }

    public boolean isStared(String path) {
        try (Cursor cursor = getReadableDatabase().query(TABLE_STARRED, new String[]{COLUMN_PATH},
                COLUMN_PATH + " = ?", new String[]{path}, null, null, null)) {
            return cursor.moveToFirst();
        }
    }

    public void addStaredPDF(String path) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_PATH, path);
        getWritableDatabase().insertWithOnConflict(TABLE_STARRED, null, values,
                SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void removeStaredPDF(String path) {
        getWritableDatabase().delete(TABLE_STARRED, COLUMN_PATH + " = ?", new String[]{path});
    }

    /**
     * The starred files that still exist.
     */
    public List<PdfModel> getStarredPdfs() {
        return existingFiles(getReadableDatabase().query(TABLE_STARRED, new String[]{COLUMN_PATH},
                null, null, null, null, null));
    }

    /**
     * Records the file as opened now. A path already in the list has its time updated, which
     * moves it to the top.
     */
    public void addRecentPDF(String path) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_PATH, path);
        values.put(COLUMN_OPENED, System.currentTimeMillis());
        getWritableDatabase().insertWithOnConflict(TABLE_RECENT, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The recently opened files that still exist, newest first. REPLACE gives a re-added row a
     * new rowid, so rowid breaks ties between files opened in the same millisecond.
     */
    public List<PdfModel> getRecentPDFs() {
        return existingFiles(getReadableDatabase().query(TABLE_RECENT, new String[]{COLUMN_PATH},
                null, null, null, null, COLUMN_OPENED + " DESC, rowid DESC"));
    }

    public void removeRecentPDF(String path) {
        getWritableDatabase().delete(TABLE_RECENT, COLUMN_PATH + " = ?", new String[]{path});
    }

    public void clearRecentPDFs() {
        getWritableDatabase().delete(TABLE_RECENT, null, null);
    }

    /**
     * Moves the file's starred and recent rows to its new path after a rename.
     */
    public void updatePdfPath(String oldPath, String newPath) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_PATH, newPath);
        SQLiteDatabase db = getWritableDatabase();
        db.update(TABLE_STARRED, values, COLUMN_PATH + " = ?", new String[]{oldPath});
        db.update(TABLE_RECENT, values, COLUMN_PATH + " = ?", new String[]{oldPath});
    }

    /**
     * Removes the file's rows from both tables.
     */
    public void deletePdf(String path) {
        removeStaredPDF(path);
        removeRecentPDF(path);
    }

    private List<PdfModel> existingFiles(Cursor cursor) {
        List<PdfModel> pdfs = new ArrayList<>();
        try (cursor) {
            while (cursor.moveToNext()) {
                File file = new File(cursor.getString(0));
                if (file.exists()) {
                    pdfs.add(toPdfModel(file));
                }
            }
        }
        return pdfs;
    }
}
