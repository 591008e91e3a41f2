/*
 * Tests the search screen. Three PDFs are written, one of them in a Work subfolder, and the list
 * must show all three before any text is typed. Typing REPORT in capitals must leave exactly the
 * two files whose names contain "report" in any case, including the one in the subfolder. Tapping
 * a row must then start PDFViewerActivity with that file's path.
 */
package com.pelveno.reader

import android.os.Looper
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelveno.reader.views.PDFViewerActivity
import com.pelveno.reader.views.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SearchTest {

    @Before
    fun setUp() = TestFiles.reset()

    @Test
    fun typedTextFiltersByNameAndATapOpensTheViewer() {
        TestFiles.pdf("notes.pdf")
        val report = TestFiles.pdf("Annual report.pdf", dir = File(TestFiles.storage, "Work"))
        TestFiles.pdf("report.pdf")
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // The RecyclerView is taken as the first child of the container view rather than looked up
        // by its own id.
        val list = activity.findViewById<ViewGroup>(R.id.container).getChildAt(0) as RecyclerView
        // Runs posted tasks, then returns one item view per adapter position. A position that has
        // not been laid out gives a null holder, which fails the !!.
        val shown = {
            shadowOf(Looper.getMainLooper()).idle()
            (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        }
        assertEquals(3, shown().size)

        activity.findViewById<EditText>(R.id.edit_text_search).setText("REPORT")
        val rows = shown()
        assertEquals(setOf("Annual report.pdf", "report.pdf"),
            rows.map { it.findViewById<TextView>(R.id.pdf_header).text.toString() }.toSet())

        // single() fails unless exactly one shown row starts with "Annual", so the click is
        // certain to hit the subfolder file.
        rows.single { it.findViewById<TextView>(R.id.pdf_header).text.startsWith("Annual") }
            .findViewById<android.view.View>(R.id.pdf_wrapper).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PDFViewerActivity::class.java.name, started.component!!.className)
        assertEquals(report.path, started.getStringExtra("com.pelveno.reader.PDF_LOCATION"))
    }
}
