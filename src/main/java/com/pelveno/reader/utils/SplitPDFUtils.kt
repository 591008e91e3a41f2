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

        private val pdfExtension = ".pdf"

        var mContext: Context? = null
        /**
         * Copies pages r1..r2 inclusive into folderPath + name + ".pdf". For example, r1 = 2 and
         * r2 = 4 copy pages 2, 3 and 4. folderPath is joined without a separator, so it must end
         * with one. Returns whether the file was written; a failure shows a toast and leaves no
         * file behind.
         */
        suspend fun splitPDFByConfig(
            path: String?,
            mContext: Context,
            folderPath: String,
            name: String,
            r1: Int,
            r2: Int
        ): Boolean {
            SplitPDFUtils.mContext = mContext
            // With no source path, it shows a toast on the UI thread and writes nothing.
            if (path == null) {
                AppLovinSdkUtils.runOnUiThread {
                    Toast.makeText(mContext, "ERROR: Unable to split PDF.", Toast.LENGTH_SHORT)
                        .show()
                }
                return false
            }
            return withContext(Dispatchers.IO) {
                var output: FileOutputStream? = null
                try {
                    val directory = File(folderPath)
                    if (!directory.exists()) {
                        // Directory does not exist, create it
                        directory.mkdirs()
                    }
                    val inputStream: PdfReader = PdfReader(path)
                    val outputFolder = folderPath + name
                    val document = Document()
                    output = FileOutputStream(outputFolder + pdfExtension)
                    val copy = PdfCopy(document, output)
                    for (i in r1..r2) {
                        document.open()
                        copy.addPage(copy.getImportedPage(inputStream, i))
                    }

                    document.close()
                    inputStream.close()
                    scanMedia(outputFolder + pdfExtension)
                    return@withContext true


                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: DocumentException) {
                    e.printStackTrace()
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
                output?.let {
                    it.close()
                    File(folderPath + name + pdfExtension).delete()
                }
                AppLovinSdkUtils.runOnUiThread {
                    Toast.makeText(mContext, "ERROR: Unable to split PDF.", Toast.LENGTH_SHORT)
                        .show()
                }
                false
            }
        }

        /**
         * Relies on mContext having been set by splitPDFByConfig. The broadcast asks the media
         * scanner to index the new file.
         */
        private fun scanMedia(path: String) {
            val file = File(path)
            val uri = Uri.fromFile(file)
            val scanFileIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
            mContext!!.sendBroadcast(scanFileIntent)
        }
    }
}
