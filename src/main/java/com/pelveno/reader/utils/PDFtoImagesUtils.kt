package com.pelveno.reader.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.rendering.ImageType
import com.tom_roush.pdfbox.rendering.PDFRenderer
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PDFtoImagesUtils {
    companion object {

        /**
         * Renders every page of the PDF at path as a JPEG in folder, named name + "_" + the page
         * number from 1, e.g. "/sdcard/PdfReader/PDFtoImages/" and "book" give ".../book_1.jpg".
         * folder must end with a separator. A null path writes nothing. Returns whether every
         * page was written.
         */
        suspend fun PdfToImages(context: Context, path: String?, folder: String, name: String): Boolean {
            if (path == null) return false
            return withContext(Dispatchers.IO) {
                try {
                    val document = PDDocument.load(File(path))
                    val renderer = PDFRenderer(document)

                    val directory = File(folder)
                    if (!directory.exists())
                        directory.mkdirs()

                    val imagePaths = ArrayList<String>()
                    for (i in 0 until document.numberOfPages) {
                        val bitmap = renderer.renderImageWithDPI(i, 100f, ImageType.RGB)
                        val imagePath = "$folder${name}_${i + 1}.jpg"
                        val out = FileOutputStream(imagePath)
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                        out.flush()
                        out.close()
                        imagePaths.add(imagePath)
                    }
                    document.close()

                    // Runs after the files are written so the scanner sees them complete.
                    for (imagePath in imagePaths) {
                        scanMedia(context, imagePath)
                    }
                    true
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }
        }

        // Asks the media scanner to index the image
        private fun scanMedia(context: Context, path: String) {
            val uri = Uri.fromFile(File(path))
            val scanFileIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
            context.sendBroadcast(scanFileIntent)
        }
    }
}
