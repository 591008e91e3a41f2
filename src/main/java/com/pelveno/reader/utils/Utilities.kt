/*
 * Turns a path into its file name, and renders the first page of a PDF at 100 DPI into a bitmap
 * saved as a JPEG on external storage. generateImageFromPdf loads and renders the page, closes the
 * document, then passes the bitmap to saveImage.
 */
package com.pelveno.reader.utils

import android.graphics.Bitmap
import android.os.Environment
import android.util.Log
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.rendering.ImageType
import com.tom_roush.pdfbox.rendering.PDFRenderer
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class Utilities {
    companion object {

        val EXTERNAL_STORAGE_FOLDER_PATH =
            Environment.getExternalStorageDirectory().path + "/PdfReader/"
        const val PATH_SEPERATOR = "/"

        fun getFileName(path: String?): String? {
            if (path == null) {
                return null
            }
            val defaultFileName: String?

            val separatorIndex = path.lastIndexOf(PATH_SEPERATOR)
            if (separatorIndex < path.length) {
                defaultFileName = path.substring(separatorIndex + 1)
            } else {
                defaultFileName = null
            }
            return defaultFileName
        }

        fun generateImageFromPdf(fileurl:String) {
            try {
                val doc = PDDocument.load(File(fileurl))
                val renderer = PDFRenderer(doc)
                // Page index 0 is the first page.
                val bim = renderer.renderImageWithDPI(0, 100f, ImageType.ARGB)
                // Rendering has finished, so closing here does not affect the bitmap.
                doc.close()
                saveImage(bim, "myonePage")
            } catch (e: IOException) {
                Log.e("generateImageFromPdf: ",e.message.toString())

                e.printStackTrace()
            }
        }

        fun saveImage(
            finalBitmap: Bitmap,
            image_name: String
        ) {
            val root: String = Environment.getExternalStorageDirectory()
                .toString() + "/PdfReader/file" + System.currentTimeMillis() + "/"
            val myDir = File(root)
            myDir.mkdirs()
            val fname = "Image-$image_name.jpg"
            val file = File(myDir, fname)
            if (file.exists()) file.delete()
            Log.i("LOAD", root + fname)
            try {
                val out = FileOutputStream(file)
                // JPEG keeps no alpha, so transparency from the ARGB render is lost.
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
                out.close()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

    }
}
