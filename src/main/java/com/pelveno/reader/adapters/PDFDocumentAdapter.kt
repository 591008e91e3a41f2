/*
 * Hands an existing PDF file to the Android print framework without changing it. onLayout reports
 * a document named after the file, with an unknown page count. onWrite streams the file's bytes
 * into the descriptor the framework supplies, then reports every page as written. Layout checks
 * for cancellation before it builds anything; write checks only after the copy ends.
 */
package com.pelveno.reader.adapters

import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

class PDFDocumentAdapter(private val file: File) : PrintDocumentAdapter() {

    override fun onLayout(
        oldAttributes: PrintAttributes?,
        newAttributes: PrintAttributes?,
        cancellationSignal: CancellationSignal?,
        callback: LayoutResultCallback?,
        extras: Bundle?
    ) {

        if (cancellationSignal!!.isCanceled) {
            callback!!.onLayoutCancelled()
            return
        }

        // Removes only the first ".pdf" anywhere in the name, and the match is case-sensitive. So
        // "a.pdf.pdf" becomes "a.pdf", and "report.PDF" keeps its extension.
        val fileName = file.name.replaceFirst(".pdf", "", ignoreCase = false)

        val printInfo = PrintDocumentInfo.Builder(fileName)
            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
            .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
            .build()

        // Flags a change whenever the new attributes differ from the old ones.
        callback!!.onLayoutFinished(printInfo, oldAttributes != newAttributes)

    }

    override fun onWrite(
        pages: Array<PageRange>?,
        destination: ParcelFileDescriptor?,
        cancellationSignal: CancellationSignal?,
        callback: WriteResultCallback?
    ) {

        var input: InputStream? = null
        var output: OutputStream? = null

        try {

            input = FileInputStream(file)
            output = FileOutputStream(destination!!.fileDescriptor)

            // The whole file is copied first, so a cancel that arrives mid-copy only counts after
            // copying finishes.
            input.copyTo(output)

            if (cancellationSignal!!.isCanceled) {
                callback!!.onWriteCancelled()
            } else {
                // Reports ALL_PAGES whatever ranges were asked for, because the file is always
                // written in full.
                callback!!.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
            }

        } catch (e: Exception) {

            callback!!.onWriteFailed(e.message)
            Log.e("PDFDocumentAdapter", "Could not write: ${e.localizedMessage}")

        } finally {

            input?.close()
            output?.close()

        }
    }

}
