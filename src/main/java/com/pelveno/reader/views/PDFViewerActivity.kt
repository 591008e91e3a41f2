/*
 * Runs once in onCreate. The path is checked first, then the title and the recent record are set
 * before the viewer starts loading, so a file that exists but fails to parse is still recorded as
 * recent. The loader's callbacks hide the progress indicator and keep the page counter in step
 * with the page shown. The image button renders pages on an IO coroutine and returns to the main
 * thread only for its toast.
 */
package com.pelveno.reader.views

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.pelveno.reader.data.Constants
import com.pelveno.reader.data.DbHelper
import com.pelveno.reader.databinding.ActivityPdfViewerBinding
import com.pelveno.reader.utils.Utilities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Shows the PDF named by the PDF_LOCATION extra, with "page / count" under it, and records it as
 * recent. A missing file only shows a message.
 */
class PDFViewerActivity : BaseActivity() {

    private lateinit var binding: ActivityPdfViewerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPdfViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        val path = intent.getStringExtra(Constants.PDF_LOCATION)
        // Either case returns before any listener is set, so the page counter stays empty and the
        // image button has no click handler.
        if (path == null || !File(path).exists()) {
            binding.openPdfProgress.visibility = View.GONE
            Toast.makeText(this, "Unable to open this PDF", Toast.LENGTH_SHORT).show()
            return
        }

        supportActionBar?.title = Utilities.getFileName(path)
        DbHelper.getInstance(this).addRecentPDF(path)

        binding.pdfView.fromFile(File(path))
            .defaultPage(0)
            .onLoad { nbPages ->
                binding.openPdfProgress.visibility = View.GONE
                // defaultPage(0) opens on the first page, so a 4-page file starts at "1 / 4".
                binding.tvPageNumbers.text = "1 / $nbPages"
            }
            .onPageChange { page, pageCount ->
                // page is 0-based
                binding.tvPageNumbers.text = "${page + 1} / $pageCount"
            }
            .onError {
                // Hides the indicator here too, or it would keep spinning over an empty view; the
                // recent record added above stays.
                binding.openPdfProgress.visibility = View.GONE
                Toast.makeText(this, "Unable to open this PDF", Toast.LENGTH_SHORT).show()
            }
            .load()

        // Rendering with pdfbox is slow, so it runs off the main thread.
        binding.btnMakeImage.setOnClickListener {
            // lifecycleScope cancels this coroutine when the activity is destroyed.
            lifecycleScope.launch(Dispatchers.IO) {
                Utilities.generateImageFromPdf(path)
                // Toasts are made on the main thread, so the coroutine switches back before
                // showing it.
                withContext(Dispatchers.Main) {
                    Toast.makeText(this@PDFViewerActivity, "Image saved", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
