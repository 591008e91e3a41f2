/*
 * Robolectric tests of the PDF list screens, driven through their views. rows() idles the main
 * looper and returns each laid-out row. sheet() and rename() work the per-row BottomSheetDialog,
 * menu() picks toolbar items, and opened() pops the next started intent as a pair of class name
 * and PDF_LOCATION extra. Files come from TestFiles and records from the shared DbHelper. tearDown
 * restores the two static ad switches in Constants that some tests set. PrintShadow replaces
 * PrintManager.print only in the test that names it in @Config.
 */
package com.pelveno.reader

import android.app.Activity
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintManager
import android.text.format.Formatter
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.pelveno.reader.activities.PdfReader
import com.pelveno.reader.activities.RecentPdf
import com.pelveno.reader.adapters.AllPdfsGridAdapter
import com.pelveno.reader.adapters.PDFDocumentAdapter
import com.pelveno.reader.adimplementation.Ads
import com.pelveno.reader.data.DbHelper
import com.pelveno.reader.utils.Constants
import com.pelveno.reader.views.PDFViewerActivity
import com.pelveno.reader.views.SearchActivity
import com.pelveno.reader.views.fragments.BottomSheetDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PdfListTest {

    /** This host's PrintManager has no print service: keep the job the app hands it. */
    @Implements(PrintManager::class)
    class PrintShadow {
        @Implementation
        fun print(name: String, adapter: PrintDocumentAdapter, attributes: PrintAttributes?) = null.also { job = name to adapter }

        /**
         * Kept in the companion because Robolectric creates the shadow instance itself; setUp
         * clears it between tests.
         */
        companion object { var job: Pair<String, PrintDocumentAdapter>? = null }
    }

    private val march12 = 1710244800000L // 2024-03-12 12:00 UTC
    /**
     * A getter, so each use asks DbHelper.getInstance with the test application.
     */
    private val db get() = DbHelper.getInstance(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() {
        TestFiles.reset()
        PrintShadow.job = null
    }

    @After
    fun tearDown() {
        // Restores the static ad switches so that one test's change does not reach the next.
        Constants.AD_CHOICE_PDFVIEW_INTERSTITIA = "1"
        Constants.MAIN_SWITCH_ADMOB_INTERSTITIA = false
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun start() = Robolectric.buildActivity(PdfReader::class.java).setup().get()
    private fun adapter(activity: Activity) = activity.findViewById<RecyclerView>(R.id.recycler_view).adapter
    /**
     * Clicks the grid/list toggle and idles so the new adapter is in place.
     */
    private fun toggle(activity: Activity) = activity.findViewById<View>(R.id.actionViewToggle).performClick().also { idle() }

    private fun rows(activity: Activity): List<View> {
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so these
        // tests keep to a few files.
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun names(activity: Activity) = rows(activity).map { it.findViewById<TextView>(R.id.pdf_header).text.toString() }
    private fun tap(row: View, id: Int) = row.findViewById<View>(id).performClick()
    /**
     * The drawable's resource id tells a set star from an empty one.
     */
    private fun star(row: View) = shadowOf(row.findViewById<ImageView>(R.id.toggle_star).drawable).createdFromResId
    private fun menu(activity: Activity, id: Int) =
        activity.onOptionsItemSelected(activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(id))

    /** Taps the row's three dots, then the sheet's item [id]. */
    private fun sheet(activity: AppCompatActivity, row: View, id: Int) {
        tap(row, R.id.menu)
        idle()
        // single() fails unless exactly one sheet is showing.
        activity.supportFragmentManager.fragments.filterIsInstance<BottomSheetDialog>().single().requireView()
            .findViewById<View>(id).performClick()
        idle()
    }

    /** Renames the row's file through the sheet's rename dialog. */
    private fun rename(activity: AppCompatActivity, row: View, name: String) {
        sheet(activity, row, R.id.tv_rename)
        // The rename dialog is the latest one shown.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.input_text)!!.setText(name)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun opened(activity: Activity) = shadowOf(activity).nextStartedActivity.let {
        // The extra is null when the intent has none, as for the search screen.
        it.component!!.className to it.getStringExtra("com.pelveno.reader.PDF_LOCATION")
    }

    @Test
    fun listShowsEachPdfClearsRecentSearchesAndOpensTheViewer() {
        // a sits in the storage root, and b has four pages in a "Docs" folder; both share one
        // modified time.
        val a = TestFiles.pdf("a.pdf").apply { setLastModified(march12) }
        val b = TestFiles.pdf("b.pdf", pages = 4, dir = File(TestFiles.storage, "Docs")).apply { setLastModified(march12) }
        // b is starred, and only a is in the history.
        db.addStaredPDF(b.path)
        db.addRecentPDF(a.path)
        val activity = start()

        // Each row gives its name, folder, size and date texts plus its star drawable id.
        val shown = rows(activity).map { row ->
            listOf(R.id.pdf_header, R.id.pdfFolderName, R.id.pdf_file_size, R.id.pdf_last_modified)
                .map { row.findViewById<TextView>(it).text.toString() } + star(row)
        }
        val size = { f: File -> Formatter.formatShortFileSize(activity, f.length()) }
        // Rows come in name order. The folder text is the parent folder's name, and the size uses
        // the platform's short format.
        assertEquals(listOf(
            listOf("a.pdf", a.parentFile!!.name, size(a), "12 Mar 2024", R.drawable.ic_bookmark_normal),
            listOf("b.pdf", "Docs", size(b), "12 Mar 2024", R.drawable.ic_bookmark_selected)), shown)

        // Clear recent empties the history and says so in a toast.
        menu(activity, R.id.action_clear_recent_pdfs)
        assertEquals(emptyList<Any>(), db.recentPDFs)
        assertEquals(activity.getString(R.string.recent_cleared), ShadowToast.getTextOfLatestToast())

        activity.findViewById<View>(R.id.action_search).performClick()
        // The search icon opens SearchActivity with no PDF_LOCATION extra.
        assertEquals(SearchActivity::class.java.name to null, opened(activity))

        // The gate: AdMob chosen but no ad held, then no ad network chosen (a fetch with no values).
        tap(rows(activity)[1], R.id.pdf_wrapper)
        assertEquals(PDFViewerActivity::class.java.name to b.path, opened(activity))
        // Changes the ad choice in Constants; tearDown puts "1" back.
        Constants.AD_CHOICE_PDFVIEW_INTERSTITIA = ""
        tap(rows(activity)[0], R.id.pdf_wrapper)
        assertEquals(PDFViewerActivity::class.java.name to a.path, opened(activity))
    }

    @Test
    fun gridToggleIsKeptForTheNextStart() {
        TestFiles.pdf("a.pdf")
        val activity = start()
        // Toggling stores the grid pref, so the next PdfReader built below starts in grid.
        toggle(activity)
        assertTrue(adapter(activity) is AllPdfsGridAdapter)
        val again = start()
        assertTrue(adapter(again) is AllPdfsGridAdapter)
        // The grid shows the same file.
        assertEquals(listOf("a.pdf"), names(again))

        toggle(again)
        assertFalse(adapter(again) is AllPdfsGridAdapter)
        // After the toggle back, a fresh screen starts in the list again.
        assertFalse(adapter(start()) is AllPdfsGridAdapter)
    }

    @Test
    fun menuSortsByNameDateAndSizeBothWays() {
        // name a < b < c; date b < c < a; size c < a < b
        TestFiles.pdf("a.pdf", pages = 3).setLastModified(march12 + 2000000)
        TestFiles.pdf("b.pdf", pages = 8).setLastModified(march12)
        TestFiles.pdf("c.pdf", pages = 1).setLastModified(march12 + 1000000)
        val activity = start()
        // Joins the first letters of the shown names, for example "abc".
        val order = { names(activity).joinToString("") { it.take(1) } }
        // Each sort key is picked first, then both orders. Descending must give the exact reverse,
        // for example size "cab" and then "bac".
        for ((key, ascending) in mapOf(R.id.action_by_name to "abc", R.id.action_by_date_modified to "bca", R.id.action_by_size to "cab")) {
            menu(activity, key)
            menu(activity, R.id.action_order_by_ascending)
            assertEquals(ascending, order())
            menu(activity, R.id.action_order_by_descending)
            assertEquals(ascending.reversed(), order())
        }
    }

    @Test
    fun starFromTheListUnstarFromTheGrid() {
        val a = TestFiles.pdf("a.pdf")
        val activity = start()
        // Starring stores a's path and sets the row's icon.
        tap(rows(activity)[0], R.id.toggle_star)
        assertEquals(listOf(a.path), db.starredPdfs.map { it.absolutePath })
        assertEquals(R.drawable.ic_bookmark_selected, star(rows(activity)[0]))

        toggle(activity)
        // The star survives the switch to grid, since it is read back from DbHelper.
        assertEquals(R.drawable.ic_bookmark_selected, star(rows(activity)[0]))
        // Unstarring from the grid clears both the record and the icon.
        tap(rows(activity)[0], R.id.toggle_star)
        assertFalse(db.isStared(a.path))
        assertEquals(R.drawable.ic_bookmark_normal, star(rows(activity)[0]))

        // After a rename, the star toggle acts on the new path, "renamed.pdf" in the storage root,
        // and the row shows the new name.
        rename(activity, rows(activity)[0], "renamed")
        tap(rows(activity)[0], R.id.toggle_star)
        assertEquals(listOf(File(TestFiles.storage, "renamed.pdf").path), db.starredPdfs.map { it.absolutePath })
        assertEquals(R.drawable.ic_bookmark_selected, star(rows(activity)[0]))
        assertEquals(listOf("renamed.pdf"), names(activity))
    }

    @Test
    fun aHeldAdThatFailsToShowIsDroppedAndTheFileOpens() {
        val a = TestFiles.pdf("a.pdf")
        db.addRecentPDF(a.path)
        // Turns on the interstitial switch that the open path checks; tearDown turns it off.
        Constants.MAIN_SWITCH_ADMOB_INTERSTITIA = true
        for (screen in listOf(PdfReader::class.java, RecentPdf::class.java)) {
            val activity = Robolectric.buildActivity(screen).setup().get()
            val row = rows(activity).single()
            // A fake ad whose show fails. The callback the app sets is stored so that show can
            // call it.
            Ads.adMobInterstitialAd = object : InterstitialAd() {
                var callback: FullScreenContentCallback? = null
                override fun show(activity: Activity) {
                    // Posted, so the failure arrives during idle() after show returns.
                    Handler(Looper.getMainLooper()).post { callback!!.onAdFailedToShowFullScreenContent(AdError(0, "Broken", "test")) }
                }
                override fun getFullScreenContentCallback() = callback
                override fun setFullScreenContentCallback(callback: FullScreenContentCallback?) { this.callback = callback }
            }
            tap(row, R.id.pdf_wrapper)
            idle()
            // The tap must still end in the viewer on a.
            assertEquals(PDFViewerActivity::class.java.name to a.path, opened(activity))
            // The ad that failed to show is dropped.
            assertNull(Ads.adMobInterstitialAd)
        }
    }

    @Test
    @Config(shadows = [PrintShadow::class])
    fun sheetRenamesDeletesAndPrints() {
        val a = TestFiles.pdf("a.pdf")
        val b = TestFiles.pdf("b.pdf", pages = 2)
        // Both files start starred and in the history, so the rename and delete below show in both
        // records.
        listOf(a, b).forEach { db.addStaredPDF(it.path); db.addRecentPDF(it.path) }
        val activity = start()

        rename(activity, rows(activity)[0], "renamed")
        val renamed = File(TestFiles.storage, "renamed.pdf")
        assertTrue(renamed.exists() && !a.exists())
        // The renamed row keeps its place: "renamed.pdf" sorts after "b.pdf" by name but stays
        // first, as the list is not re-sorted on rename.
        assertEquals(listOf("renamed.pdf", "b.pdf"), names(activity))
        // The star record followed the rename, and the row's star now flips it.
        assertTrue(db.isStared(renamed.path))
        // Tapping the renamed row's star clears its record, leaving only b starred.
        tap(rows(activity)[0], R.id.toggle_star)
        assertEquals(listOf(b.path), db.starredPdfs.map { it.absolutePath })

        // Deleting from the main list removes both the file and its row.
        sheet(activity, rows(activity)[1], R.id.tv_delete)
        assertFalse(b.exists())
        assertEquals(listOf("renamed.pdf"), names(activity))
        // The recent record followed the rename, and the deleted file's are gone.
        assertEquals(emptyList<Any>(), db.starredPdfs)
        // Only the renamed file is still in the history.
        assertEquals(listOf(renamed.path), db.recentPDFs.map { it.absolutePath })

        // Print hands the job, named after the file, to PrintShadow.
        sheet(activity, rows(activity)[0], R.id.tv_print)
        val (name, adapter) = PrintShadow.job!!
        assertEquals("renamed.pdf", name)
        assertTrue(adapter is PDFDocumentAdapter)
        // The adapter's output is written into this file.
        val out = File(TestFiles.storage, "printed")
        var written: List<PageRange>? = null
        // The adapter closes the descriptor's stream; this host can't close the descriptor again.
        adapter.onWrite(arrayOf(PageRange.ALL_PAGES),
            ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_READ_WRITE or ParcelFileDescriptor.MODE_CREATE),
            CancellationSignal(), object : PrintDocumentAdapter.WriteResultCallback() {
                // Records the page ranges the adapter reports as written.
                override fun onWriteFinished(pages: Array<PageRange>) { written = pages.toList() }
            })
        assertEquals(listOf(PageRange.ALL_PAGES), written)
        // The printed output must match the PDF byte for byte.
        assertTrue(renamed.readBytes().contentEquals(out.readBytes()))
    }

    @Test
    fun deleteFromRecentOnlyDropsTheHistoryEntry() {
        val a = TestFiles.pdf("a.pdf")
        db.addRecentPDF(a.path)
        val activity = Robolectric.buildActivity(RecentPdf::class.java).setup().get()
        // Deleting from the history screen keeps the file on disk but empties both the history and
        // the list.
        sheet(activity, rows(activity).single(), R.id.tv_delete)
        assertTrue(a.exists())
        assertEquals(emptyList<Any>(), db.recentPDFs)
        assertEquals(emptyList<Any>(), rows(activity))
    }
}
