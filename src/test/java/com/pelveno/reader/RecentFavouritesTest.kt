/*
 * Robolectric tests of the recent and favourite lists. Each test writes real PDFs with TestFiles
 * and records them in the app's database, either by opening them in PDFViewerActivity or by
 * starring them through DbHelper. It then starts the list activity and reads its rows. The helpers
 * lay out the RecyclerView at a fixed size so that its child rows exist, read each row's
 * pdf_header text, and check the intent that a row tap starts. setUp clears the shared singletons
 * first, so that data stored by an earlier test cannot add rows.
 */
package com.pelveno.reader

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.pelveno.reader.activities.FavouritePdf
import com.pelveno.reader.activities.RecentPdf
import com.pelveno.reader.data.DbHelper
import com.pelveno.reader.views.PDFViewerActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RecentFavouritesTest {

    /**
     * Without this reset, DbHelper's singleton from an earlier test in the same JVM would carry
     * its database into this one.
     */
    @Before
    fun setUp() = TestFiles.reset()

    /**
     * Runs every task queued on the main looper, so that work the activity posted is finished
     * before the next assertion reads the views.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The fragment's rows as shown, after a layout pass. */
    private fun rows(activity: Activity): List<View> {
        // A RecyclerView creates child views only during layout, so the list is measured and laid
        // out at exactly 1080 by 1920 pixels to make it bind the rows that fit in that space.
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // childCount covers only the attached views, so a row lying below the 1920-pixel height
        // would be missing from this list.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun names(activity: Activity) = rows(activity).map { it.findViewById<TextView>(R.id.pdf_header).text.toString() }

    /**
     * Pops the next intent the activity started and fails unless it targets PDFViewerActivity. It
     * returns the path passed in the PDF_LOCATION extra, or null if that extra is absent.
     */
    private fun openedLocation(activity: Activity): String? {
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PDFViewerActivity::class.java.name, started.component!!.className)
        return started.getStringExtra("com.pelveno.reader.PDF_LOCATION")
    }

    @Test
    fun recentShowsOpenedPdfsNewestFirstOpensOneAndClearsAtOnce() {
        val old = TestFiles.pdf("old.pdf")
        val new = TestFiles.pdf("new.pdf")
        // Each setup() takes the viewer through create, start and resume with the PDF's path. old
        // is opened before new, so newest-first order puts new.pdf at index 0.
        for (pdf in listOf(old, new)) Robolectric.buildActivity(PDFViewerActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PDFViewerActivity::class.java)
                .putExtra("com.pelveno.reader.PDF_LOCATION", pdf.path)).setup()

        val activity = Robolectric.buildActivity(RecentPdf::class.java).setup().get()
        idle()
        assertEquals(listOf("new.pdf", "old.pdf"), names(activity))

        // Given the order just checked, index 1 is old.pdf. The click goes to the pdf_wrapper view
        // inside the row, not to the row's root view.
        rows(activity)[1].findViewById<View>(R.id.pdf_wrapper).performClick()
        assertEquals(old.path, openedLocation(activity))

        // Calls the menu handler directly with a RoboMenuItem that carries only the clear id, so
        // the options menu is never inflated.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_clear_recent_pdfs))
        assertEquals(activity.getString(R.string.recent_cleared), ShadowToast.getTextOfLatestToast())
        // The clear must empty both the stored list and the shown list, and it must make tv_empty
        // visible.
        assertEquals(0, DbHelper.getInstance(activity).recentPDFs.size)
        assertEquals(emptyList<String>(), names(activity))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_empty).visibility)
    }

    @Test
    fun favouritesShowStarredPdfsSortedOpenOneAndUnstar() {
        val db = DbHelper.getInstance(RuntimeEnvironment.getApplication())
        val a = TestFiles.pdf("a.pdf")
        val b = TestFiles.pdf("b.pdf")
        TestFiles.pdf("plain.pdf")
        // b is starred before a, so the a, b order below must come from sorting and not from
        // insertion order. plain.pdf is never starred and must not appear.
        db.addStaredPDF(b.path)
        db.addStaredPDF(a.path)

        val activity = Robolectric.buildActivity(FavouritePdf::class.java).setup().get()
        idle()
        assertEquals(listOf("a.pdf", "b.pdf"), names(activity))
        // This uses the real item from the toolbar's inflated menu, so it checks that the
        // descending action exists there.
        activity.onOptionsItemSelected(activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_order_by_descending))
        assertEquals(listOf("b.pdf", "a.pdf"), names(activity))

        // The row is found by name rather than by index, because the order is now descending.
        val row = rows(activity).first { it.findViewById<TextView>(R.id.pdf_header).text == "b.pdf" }
        row.findViewById<View>(R.id.pdf_wrapper).performClick()
        assertEquals(b.path, openedLocation(activity))

        // After the looper runs, unstarring must drop b from both the shown rows and DbHelper's
        // starred list, and it must leave a in both.
        row.findViewById<View>(R.id.toggle_star).performClick()
        idle()
        assertEquals(listOf("a.pdf"), names(activity))
        assertEquals(listOf(a.path), db.starredPdfs.map { it.absolutePath })
    }
}
