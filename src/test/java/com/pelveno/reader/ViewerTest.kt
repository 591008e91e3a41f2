/*
 * Robolectric tests start the PDF viewer activity with a file path in its intent extra and check
 * what the screen, the database and the file system show afterwards. Each test begins from
 * TestFiles.reset(). The first test makes a three-page PDF and idles the main looper so the
 * callbacks the view posts there can run. It then taps the view to turn a page and waits for the
 * image-saved toast before looking for the JPEG. The second test opens a path that does not exist
 * and expects an error toast.
 */
package com.pelveno.reader

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.github.barteksc.pdfviewer.PDFView
import com.pelveno.reader.data.DbHelper
import com.pelveno.reader.views.PDFViewerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ViewerTest {

    @Before
    fun setUp() = TestFiles.reset()

    private fun open(path: String) = Robolectric.buildActivity(
        PDFViewerActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), PDFViewerActivity::class.java)
            .putExtra("com.pelveno.reader.PDF_LOCATION", path)
    ).setup().get()

    @Test
    fun showsPageCountTurnsPagesRecordsRecentAndMakesAnImage() {
        val pdf = TestFiles.pdf("book.pdf", pages = 3)
        val activity = open(pdf.path)
        // Load results are posted to the main looper, so the page label and progress view only
        // change once it is idled.
        shadowOf(Looper.getMainLooper()).idle()

        val pages = activity.findViewById<TextView>(R.id.tv_page_numbers)
        // The view reports page 0 of 3, and the label shows it 1-based, as "1 / 3".
        assertEquals("1 / 3", pages.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.open_pdf_progress).visibility)
        assertEquals("book.pdf", activity.supportActionBar!!.title)
        assertEquals(listOf(pdf.path), DbHelper.getInstance(activity).recentPDFs.map { it.absolutePath })

        // A click moves the view to page 1, and onPageChanged(1, 3) runs at once inside the click,
        // so the label reads "2 / 3" without idling.
        activity.findViewById<PDFView>(R.id.pdf_view).performClick()
        assertEquals("2 / 3", pages.text.toString())

        activity.findViewById<View>(R.id.btnMakeImage).performClick()
        // The loop polls every 50 ms for up to 20 s, idling the looper each time. It stops at the
        // toast or at the deadline, and in either case the file checks below still run.
        val deadline = System.currentTimeMillis() + 20000
        while (ShadowToast.getTextOfLatestToast() != "Image saved" && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // single() passes only if PdfReader holds exactly one entry, and that entry must contain a
        // non-empty Image-myonePage.jpg.
        val images = File(TestFiles.storage, "PdfReader").listFiles()!!.map { File(it, "Image-myonePage.jpg") }
        assertTrue(images.single().length() > 0)
    }

    @Test
    fun missingFileEndsInAMessage() {
        // The path is under the test storage folder, but no file is ever written there.
        open(File(TestFiles.storage, "gone.pdf").path)
        assertEquals("Unable to open this PDF", ShadowToast.getTextOfLatestToast())
    }
}
