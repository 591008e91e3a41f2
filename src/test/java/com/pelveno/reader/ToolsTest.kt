/*
 * Tests PdfTools' four tools through their real UI: image to PDF, merge, split by page range, and
 * PDF to images. For each tool the test taps its card, answers the picker with file URIs, fills
 * the name dialog and waits for the result toast. The helpers must be called in that order,
 * because pick answers the intent the tap started and name reads the latest dialog. Outputs are
 * checked under a PdfReader folder in external storage, and their page counts are read back with
 * iText. The last test checks FileUtils.getRealPath for file URIs and for content URIs served by
 * OneFileProvider.
 */
package com.pelveno.reader

import android.app.Activity
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.OpenableColumns
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.pelveno.reader.activities.PdfTools
import com.pelveno.reader.utils.FileUtils
import com.pelveno.reader.utils.SplitPDFUtils
import com.pelveno.reader.utils.Utilities
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Names a picked document, as a document picker's provider does; its bytes are registered apart. */
private class OneFileProvider : ContentProvider() {
    override fun onCreate() = true
    /**
     * Every query gets one row holding only DISPLAY_NAME "picked.pdf", whatever the uri,
     * projection or selection.
     */
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf("picked.pdf")) }
    override fun getType(uri: Uri) = "application/pdf"
    /**
     * Writes change nothing: insert gives no uri, and delete and update report zero rows.
     */
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class ToolsTest {

    @Before
    fun setUp() = TestFiles.reset()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * A getter, because the external storage directory is read anew for each test.
     */
    private val out get() = File(TestFiles.storage, "PdfReader")

    /** Taps the tool's card, and the btnOk of the multiple-selection hint when [hint]. */
    private fun tap(activity: Activity, card: Int, hint: Boolean) {
        activity.findViewById<View>(card).performClick()
        idle()
        // Only the multi-file tools (image to PDF and merge) are tapped with hint, since
        // getLatestDialog would otherwise return whatever dialog showed last.
        if (hint) ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOk).performClick()
        idle()
    }

    /** Answers the picker with the files: several through ClipData, one through data. */
    private fun pick(activity: Activity, vararg files: File) {
        val uris = files.map { Uri.fromFile(it) }
        val data = Intent()
        // Two or more files go as ClipData: the first uri creates it and the rest are added as
        // items in order, so one.png and two.png give two items. A single file goes in data.
        if (files.size > 1) {
            data.clipData = ClipData.newRawUri(null, uris[0]).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
        } else data.data = uris[0]
        val shadow = shadowOf(activity)
        // Delivers RESULT_OK with this data for the intent the card tap started for result, as a
        // picker returning would.
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, data)
        idle()
    }

    /** Fills the file-name dialog, taps its btnOk and waits for the tool's toast. */
    private fun name(name: String, range: Pair<Int, Int>? = null, toast: String? = null): android.app.Dialog {
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.textInputEditText).setText(name)
        // A range fills the from and to fields that only the split tool uses; without one they
        // stay empty.
        range?.let {
            dialog.findViewById<EditText>(R.id.textInputEditText1).setText("${it.first}")
            dialog.findViewById<EditText>(R.id.textInputEditText2).setText("${it.second}")
        }
        dialog.findViewById<View>(R.id.btnOk).performClick()
        // The polling loop lets work finish off the main thread. It waits in 50 ms steps for up to
        // 20 seconds, running the looper each time, until the expected toast appears. With toast
        // null the loop is skipped, and the assert then requires that no toast has shown yet in
        // this test.
        val deadline = System.currentTimeMillis() + 20000
        while (toast != null && ShadowToast.getTextOfLatestToast() != toast && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            idle()
        }
        assertEquals(toast, ShadowToast.getTextOfLatestToast())
        return dialog
    }

    @Test
    fun eachToolWritesItsOutput() {
        val activity = Robolectric.buildActivity(PdfTools::class.java).setup().get()

        tap(activity, R.id.imageToPdf, hint = true)
        pick(activity, TestFiles.png("one.png"), TestFiles.png("two.png"))
        name("photos", toast = "Pdf Generated Successfully")
        // Two images give a two-page PDF.
        assertEquals(2, TestFiles.pageCount(File(out, "ImageToPDF/photos.pdf")))

        tap(activity, R.id.pdfMerger, hint = true)
        pick(activity, TestFiles.pdf("a.pdf", pages = 2), TestFiles.pdf("b.pdf", pages = 3))
        // The merged page count adds up, 2 + 3 = 5.
        name("both", toast = "Files Merged Successfully")
        // Merge alone writes under Utilities' path, fixed when the class is first loaded: an
        // earlier test's storage when the JVM has run one.
        assertEquals(5, TestFiles.pageCount(File(Utilities.EXTERNAL_STORAGE_FOLDER_PATH, "MergeFiles/both.pdf")))

        val four = TestFiles.pdf("four.pdf", pages = 4)
        tap(activity, R.id.splitPDF, hint = false)
        pick(activity, four)
        // A range of 2 to 3 taken from four pages keeps two pages. They are written as part.pdf
        // alone, inside a new directory whose name starts with folder_.
        name("part", range = 2 to 3, toast = "Files Split Successfully")
        val split = File(out, "SplitPDF").listFiles()!!.single()
        assertTrue(split.name.startsWith("folder_"))
        assertEquals(listOf("part.pdf"), split.list()!!.toList())
        assertEquals(2, TestFiles.pageCount(File(split, "part.pdf")))

        tap(activity, R.id.splitPDFToImages, hint = false)
        pick(activity, TestFiles.pdf("three.pdf", pages = 3))
        name("img", toast = "Files Converted Successfully")
        // One JPEG per page, named after the given name with page numbers counted from 1.
        assertEquals(listOf("img_1.jpg", "img_2.jpg", "img_3.jpg"),
            File(out, "PDFtoImages").list()!!.sorted())
    }

    @Test
    fun emptyNameEmptyRangeAndSingleMergeFileAreRefused() {
        val activity = Robolectric.buildActivity(PdfTools::class.java).setup().get()
        tap(activity, R.id.splitPDFToImages, hint = false)
        pick(activity, TestFiles.pdf("three.pdf", pages = 3))
        // An empty name is refused inside the dialog: the field gets an error, the dialog stays
        // open and no output folder is made.
        val dialog = name("")
        assertEquals("Name must not be null", dialog.findViewById<EditText>(R.id.textInputEditText).error)
        assertTrue(dialog.isShowing)
        assertFalse(out.exists())

        tap(activity, R.id.splitPDF, hint = false)
        pick(activity, TestFiles.pdf("four.pdf", pages = 4))
        // A name without a range is refused with an error on the from field, and the pd progress
        // view stays hidden.
        val range = name("part")
        assertEquals("Give Range", range.findViewById<EditText>(R.id.textInputEditText1).error)
        assertTrue(range.isShowing)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.pd).visibility)
        assertFalse(out.exists())

        tap(activity, R.id.pdfMerger, hint = true)
        pick(activity, TestFiles.pdf("a.pdf"))
        val check = ShadowDialog.getLatestDialog()
        assertTrue(check.isShowing)
        // The message is read as the first child of btnOk's parent, and it must ask for two or
        // more files.
        val text = (check.findViewById<View>(R.id.btnOk).parent as ViewGroup).getChildAt(0) as TextView
        assertEquals(activity.getString(R.string.select_two_or_more), text.text.toString())
        assertFalse(out.exists())
    }

    @Test
    fun aToolThatFailsSaysSoAndLeavesNoFile() {
        val activity = Robolectric.buildActivity(PdfTools::class.java).setup().get()
        tap(activity, R.id.imageToPdf, hint = true)
        pick(activity, TestFiles.png("one.png"), TestFiles.png("two.png"))
        // As in a process that has split nothing yet
        SplitPDFUtils.mContext = null
        name("no/such", toast = "ERROR: Unable to crate PDF.")

        tap(activity, R.id.pdfMerger, hint = true)
        // b.pdf actually holds PNG bytes, so the merge fails and must leave no merged file behind.
        pick(activity, TestFiles.pdf("a.pdf"), TestFiles.png("b.pdf"))
        name("both", toast = "ERROR: Unable to merge PDF.")
        assertFalse(File(Utilities.EXTERNAL_STORAGE_FOLDER_PATH, "MergeFiles/both.pdf").exists())

        tap(activity, R.id.splitPDF, hint = false)
        pick(activity, TestFiles.pdf("four.pdf", pages = 4))
        // A range ending at 5 goes past the four pages. The folder_ directory is still made, but
        // it must stay empty.
        name("part", range = 3 to 5, toast = "ERROR: Unable to split PDF.")
        assertEquals(emptyList<String>(), File(out, "SplitPDF").listFiles()!!.single().list()!!.toList())

        tap(activity, R.id.splitPDFToImages, hint = false)
        // A PNG under a .pdf name must make the conversion fail with its error toast.
        pick(activity, TestFiles.png("c.pdf"))
        name("img", toast = "ERROR: Unable to convert PDF.")
    }

    @Test
    fun realPathOfFileAndContentUris() {
        val context = RuntimeEnvironment.getApplication()
        val source = TestFiles.pdf("source.pdf", pages = 2)
        // A file uri maps straight back to the file's own path.
        assertEquals(source.path, FileUtils.getRealPath(context, Uri.fromFile(source)))

        // The content uri has no file path, so getRealPath must produce a file named from the
        // provider's DISPLAY_NAME. That file must match the bytes registered for the uri on the
        // shadow resolver, byte for byte.
        Robolectric.buildContentProvider(OneFileProvider::class.java).create("picker")
        val uri = Uri.parse("content://picker/doc/7")
        shadowOf(context.contentResolver).registerInputStream(uri, source.inputStream())
        val copy = File(FileUtils.getRealPath(context, uri))
        assertEquals("picked.pdf", copy.name)
        assertArrayEquals(source.readBytes(), copy.readBytes())
    }
}
