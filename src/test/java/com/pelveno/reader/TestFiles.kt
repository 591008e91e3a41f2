package com.pelveno.reader

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Environment
import com.itextpdf.text.Document
import com.itextpdf.text.Paragraph
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.PdfWriter
import com.pelveno.reader.adimplementation.Ads
import com.pelveno.reader.data.DbHelper
import com.pelveno.reader.views.fragments.AllPdfFragment
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.FileOutputStream

/** Files the tests make, and the process-wide state that outlives one Robolectric test. */
object TestFiles {

    val storage: File get() = Environment.getExternalStorageDirectory()

    /** Writes a PDF of [pages] pages, each saying its number. */
    fun pdf(name: String, pages: Int = 1, dir: File = storage): File {
        dir.mkdirs()
        val file = File(dir, name)
        val document = Document()
        PdfWriter.getInstance(document, FileOutputStream(file))
        document.open()
        for (i in 1..pages) {
            if (i > 1) document.newPage()
            document.add(Paragraph("Page $i"))
        }
        document.close()
        return file
    }

    /** Writes a small solid PNG. */
    fun png(name: String, dir: File = storage): File {
        dir.mkdirs()
        val file = File(dir, name)
        val bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.RED)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    fun pageCount(file: File): Int = PdfReader(file.path).numberOfPages

    /** Static state lives as long as the test JVM: each test starts from a fresh app's. */
    fun reset() {
        DbHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        EventBus.getDefault().removeAllStickyEvents()
        AllPdfFragment.myPdfModels = ArrayList()
        Ads.adMobInterstitialAd = null
        Ads.applovinInterstitialAd = null
        Ads.admobIsLoading = false
        Ads.maxIsLoading = false
        Ads.PDF_READER_SESSION_END = true
        Ads.RECENT_FILES_SESSION_END = true
    }
}
