/*
 * Copies a range of pages from an existing PDF into a new PDF file with iText, then asks the media
 * scanner to index the result. splitPDFByConfig stores the context in mContext, does the file work
 * on Dispatchers.IO, and reports errors with a toast posted to the UI thread. scanMedia reads
 * mContext, so it depends on splitPDFByConfig having set it first.
 */
package com.pelveno.reader.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.applovin.sdk.AppLovinSdkUtils
import com.itextpdf.text.Document
import com.itextpdf.text.DocumentException
import com.itextpdf.text.pdf.PdfCopy
import com.itextpdf.text.pdf.PdfReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SplitPDFUtils {

    companion object {

        /**
         * Appended both to the file that is written and to the path deleted on failure, so the two
         * name the same file.
         */
        private val pdfExtension = ".pdf"

        /**
         * Overwritten at the start of each split and read by scanMedia afterwards; concurrent
         * splits share this single field.
         */
        var mContext: Context? = null
        /**
         * Copies pages startPage..endPage inclusive into folderPath + name + ".pdf". For example,
         * startPage = 2 and endPage = 4 copy pages 2, 3 and 4. folderPath is joined without a
         * separator, so it must end with one. Returns whether the file was written; a failure shows a toast and leaves no
         * file behind.
         */
        suspend fun splitPDFByConfig(
            path: String?,
            context: Context,
            folderPath: String,
            name: String,
            startPage: Int,
            endPage: Int
        ): Boolean {
            mContext = context
            // A null path fails before any directory or file is touched; the toast is posted to
            // the UI thread because this suspend function may be called from any thread.
            if (path == null) {
                AppLovinSdkUtils.runOnUiThread {
                    Toast.makeText(context, "ERROR: Unable to split PDF.", Toast.LENGTH_SHORT)
                        .show()
                }
                return false
            }
            return withContext(Dispatchers.IO) {
                var output: FileOutputStream? = null
                try {
                    val directory = File(folderPath)
                    // mkdirs also creates missing parents; its result is not checked, so a
                    // directory that cannot be created shows up as an IOException from the
                    // FileOutputStream.
                    if (!directory.exists()) {
                        // Directory does not exist, create it
                        directory.mkdirs()
                    }
                    val reader = PdfReader(path)
                    val outputPath = folderPath + name
                    val document = Document()
                    output = FileOutputStream(outputPath + pdfExtension)
                    val copy = PdfCopy(document, output)
                    // iText numbers pages from 1; if startPage is greater than endPage, the loop
                    // body never runs.
                    for (i in startPage..endPage) {
                        document.open()
                        copy.addPage(copy.getImportedPage(reader, i))
                    }

                    document.close()
                    reader.close()
                    // The scan is requested only after the document and reader are closed, so the
                    // indexed file is complete.
                    scanMedia(outputPath + pdfExtension)
                    return@withContext true


                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: DocumentException) {
                    e.printStackTrace()
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
                // output is non-null only once the stream has been opened, so an error before that
                // deletes nothing, while a later error closes the stream and removes the partial
                // file.
                output?.let {
                    it.close()
                    File(folderPath + name + pdfExtension).delete()
                }
                AppLovinSdkUtils.runOnUiThread {
                    Toast.makeText(context, "ERROR: Unable to split PDF.", Toast.LENGTH_SHORT)
                        .show()
                }
                false
            }
        }

        private fun scanMedia(path: String) {
            val file = File(path)
            val uri = Uri.fromFile(file)
            val scanFileIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
            // Uses the context stored by splitPDFByConfig; the scan broadcast adds the new file to
            // the media store so it can appear in other apps.
            mContext!!.sendBroadcast(scanFileIntent)
        }
    }
}
