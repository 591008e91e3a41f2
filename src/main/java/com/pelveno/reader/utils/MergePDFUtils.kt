/*
 * Merges several PDF files into one with iText, then asks Android's media scanner to index the
 * result. MergePdf copies its arguments into companion fields and pdfMaker reads them on the IO
 * dispatcher, so every call shares and overwrites the same state. mIsPDFMerged holds the result of
 * the last merge.
 */
package com.pelveno.reader.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.itextpdf.text.Document
import com.itextpdf.text.pdf.PdfCopy
import com.itextpdf.text.pdf.PdfReader
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MergePDFUtils {
    companion object {

        private var pdfpaths: ArrayList<String>? = null
        var mFilename: String? = null
        var mFinPath: String? = null
        val pdfExtension = ".pdf"
        private var mContext: Context? = null
        var mIsPDFMerged: Boolean? = null

        /**
         * Any null argument makes a !! inside pdfMaker's try throw, which is caught and leaves
         * mIsPDFMerged false.
         */
        suspend fun MergePdf(fileName: String?, homePath: String?, pathStringArray: ArrayList<String>?, context: Context?){

            mFilename = fileName
            mFinPath = homePath
            pdfpaths = pathStringArray
            mContext = context

            pdfMaker()



        }

        private suspend fun pdfMaker() {
            withContext(Dispatchers.IO) {
                var output: FileOutputStream? = null
                try {


                    val document = Document()
                    val outputDir = File(mFinPath!!)

                    if (!outputDir.exists())
                        outputDir.mkdirs()


                    // The output path is the home path with the file name and extension appended directly
                    mFilename = "${mFilename}${pdfExtension}"
                    // For example, homePath "/docs/" and fileName "report" give
                    // "/docs/report.pdf". Both fields keep these extended values after the call.
                    mFinPath += mFilename

                    output = FileOutputStream(mFinPath!!)
                    val copy = PdfCopy(document, output)
                    document.open()

                    for (path in pdfpaths!!){

                        val reader = PdfReader(path)
                        val n: Int = reader.numberOfPages

                        // iText numbers pages from 1, so this range covers each page, and a
                        // zero-page file adds nothing.
                        for (page in 1..n){
                            copy.addPage(copy.getImportedPage(reader,page))
                        }
                        reader.close()

                    }
                    // The flag is set before close; if close or scanMedia throws, the catch sets
                    // it back to false.
                    mIsPDFMerged = true
                    document.close()
                    scanMedia(mFinPath!!)
                    Log.e("pdfMaker: ", "suspend function end")

                }catch (e: Exception){
                    mIsPDFMerged = false
                    e.printStackTrace()
                    // The partial output is closed and removed.
                    output?.let {
                        it.close()
                        // Runs only when the stream was opened, so a failure before
                        // FileOutputStream leaves any existing file alone.
                        File(mFinPath!!).delete()
                    }
                }
            }

        }

        // Asks the media scanner to index the merged file
        internal fun scanMedia(path: String) {
            val file = File(path)
            val uri = Uri.fromFile(file)
            val scanFileIntent =
                Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
            // A null context throws here, inside pdfMaker's try, so the merged file is deleted.
            mContext!!.sendBroadcast(scanFileIntent)
        }

    }
}
