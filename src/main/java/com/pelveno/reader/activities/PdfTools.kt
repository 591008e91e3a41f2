/*
 * Runs four PDF tools from one screen: building a PDF from picked images, merging several PDFs,
 * splitting one PDF by a page range, and turning a PDF into images. A tool button sets
 * selectedTool, and openToolPicker opens either a notice dialog or the system content picker. The
 * picker's callback opens the file-name dialog with a target folder path. That dialog stores
 * fileName and the split range in fields, then picks the worker by which folder name the path
 * contains. Each worker runs on the IO dispatcher and relies on those fields being set first, then
 * hides the progress view binding.pd and shows a toast on the main thread.
 */
package com.pelveno.reader.activities

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.lifecycleScope
import com.itextpdf.text.Document
import com.itextpdf.text.Image
import com.itextpdf.text.pdf.PdfWriter
import com.pelveno.reader.R
import com.pelveno.reader.databinding.ActivityPdfToolsBinding
import com.pelveno.reader.databinding.DialogFilenameBinding
import com.pelveno.reader.utils.FileUtils
import com.pelveno.reader.utils.MergePDFUtils
import com.pelveno.reader.utils.PDFtoImagesUtils
import com.pelveno.reader.utils.SplitPDFUtils
import com.pelveno.reader.utils.TinyDB
import com.pelveno.reader.utils.Utilities
import com.pelveno.reader.views.BaseActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PdfTools : BaseActivity() {
    lateinit var binding: ActivityPdfToolsBinding
    private lateinit var fileNameDialogBinding: DialogFilenameBinding
    /**
     * Created fresh in the image picker callback each time images are chosen, then filled and
     * closed by imageToPdf, so it must be assigned before imageToPdf runs or the lateinit read
     * throws.
     */
    lateinit var document: Document
    private var tinyDB: TinyDB? = null
    /**
     * Replaced by each image pick; imageToPdf adds the images in this list's order.
     */
    var imagesList = ArrayList<Uri>()
    /**
     * Filesystem paths resolved from the picked URIs; cleared before each new merge selection so
     * older picks are not merged again.
     */
    private var pdfFilesList: ArrayList<String> = ArrayList()
    private var getImagesContent: ActivityResultLauncher<String>? = null
    private var getMultiplePdfContent: ActivityResultLauncher<String>? = null
    /**
     * Full output path of the last image-to-PDF run, built as folder + fileName + ".pdf", for
     * example ".../ImageToPDF/" + "notes" + ".pdf".
     */
    var targetPdf: String? = null
    private val pdfExtension = ".pdf"
    private var getPdfContentForSplit: ActivityResultLauncher<String>? = null
    private var getPdfContentForImages: ActivityResultLauncher<String>? = null
    /**
     * Set only when the file-name dialog's OK is accepted, without ".pdf", and read by whichever
     * worker that dialog starts.
     */
    lateinit var fileName: String
    /**
     * Start and end of the split range. They are only ever assigned Int values, so the `!!` in
     * pdfSplit never throws. A split starts only once both range fields are filled.
     */
    private var startPage: Int? = 0
    private var endPage: Int? = 0
    /**
     * Tool chosen on the main screen (1 image to PDF, 2 merge, 3 split, 4 PDF to images), read by
     * openToolPicker.
     */
    private var selectedTool: Int? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPdfToolsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        tinyDB = TinyDB(this)

        // All four launchers are registered here in onCreate, because the Activity Result API
        // requires registration before the activity is started; the buttons below only launch
        // them.
        getImagesContent =
            registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { result: List<Uri>? ->
                if (!result.isNullOrEmpty()) {
                    imagesList = result as ArrayList<Uri>
                    document = Document()
                    showFileNameDialog(
                        Environment.getExternalStorageDirectory().path + "/PdfReader/ImageToPDF/",
                        null
                    )

                }
            }

        getMultiplePdfContent =
            registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { result: List<Uri> ->
                if (result.size > 1) {
                    pdfFilesList.clear()
                    for (uri in result) {
                        val path = FileUtils.getRealPath(this, uri)
                        pdfFilesList.add(path.toString())
                    }
                    showFileNameDialog(
                        Utilities.EXTERNAL_STORAGE_FOLDER_PATH + "MergeFiles/",
                        null
                    )

                } else
                    selectMultipleCheck()
            }

        getPdfContentForSplit =
            registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
                uri?.let {
                    showFileNameDialog(
                        Environment.getExternalStorageDirectory().path + "/PdfReader/SplitPDF/folder_" + System.currentTimeMillis() + "/",
                        it
                    )
                }
            }


        getPdfContentForImages =
            registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
                uri?.let {
                    showFileNameDialog(
                        Environment.getExternalStorageDirectory().path + "/PdfReader/PDFtoImages/",
                        it
                    )
                }
            }

        // Each button stores its tool number before calling openToolPicker, because openToolPicker
        // reads only that field.
        binding.imageToPdf.setOnClickListener {
            selectedTool = 1
            openToolPicker()
        }

        binding.pdfMerger.setOnClickListener {
            selectedTool = 2
            openToolPicker()
        }


        binding.splitPDF.setOnClickListener {
            selectedTool = 3
            openToolPicker()
        }

        binding.splitPDFToImages.setOnClickListener {
            selectedTool = 4
            openToolPicker()
        }
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }


    }

    private fun pdfMerge(fileLocation: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            // The merge result is read from the shared MergePDFUtils.mIsPDFMerged flag after the
            // call returns, not from a return value.
            MergePDFUtils.MergePdf(fileName, fileLocation, pdfFilesList, this@PdfTools)
            withContext(Dispatchers.Main) {
                binding.pd.visibility = View.GONE
                Toast.makeText(
                    this@PdfTools,
                    if (MergePDFUtils.mIsPDFMerged == true) "Files Merged Successfully"
                    else "ERROR: Unable to merge PDF.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun pdfSplit(folderPath: String, uri: Uri) {
        lifecycleScope.launch(Dispatchers.IO) {
            val path = FileUtils.getRealPath(this@PdfTools, uri)
            // A failed split shows its own error.
            val split = SplitPDFUtils.splitPDFByConfig(path, this@PdfTools, folderPath, fileName, startPage!!, endPage!!)
            withContext(Dispatchers.Main) {
                binding.pd.visibility = View.GONE
                if (split) {
                    Toast.makeText(this@PdfTools, "Files Split Successfully", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    private fun imageToPdf(directoryPath: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            val folder = File(directoryPath)
            if (!folder.exists()) {
                folder.mkdirs()
            }

            // With directoryPath ".../ImageToPDF/" and fileName "scan", this gives
            // ".../ImageToPDF/scan.pdf"; directoryPath must end with a slash, as every caller's
            // path does.
            targetPdf = directoryPath + fileName + pdfExtension
            val filePath = File(targetPdf!!)


            try {
                // The writer is attached to the document before document.open(), so everything
                // added afterwards is written to filePath.
                PdfWriter.getInstance(document, FileOutputStream(filePath))

            } catch (e: FileNotFoundException) {
                runOnUiThread {
                    binding.pd.visibility = View.GONE
                    Toast.makeText(
                        this@PdfTools,
                        "ERROR: Unable to crate PDF.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // Leaves the coroutine without opening the document, so no pages are written and
                // no success toast is shown.
                return@launch
            }
            document.open()
            for (i in imagesList.indices) {
                // Each image starts a new page before it is added.
                document.newPage()
                var image: Image? = null
                var bmp: Bitmap? = null
                try {
                    bmp = MediaStore.Images.Media.getBitmap(contentResolver, imagesList[i])

                    val stream = ByteArrayOutputStream()

                    // Every bitmap is re-encoded as JPEG at quality 100 so iText receives one
                    // image format, whatever the source format was.
                    bmp!!.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                    image = Image.getInstance(stream.toByteArray())
                } catch (e: Exception) {
                    // An image that cannot be loaded or encoded is skipped, and the loop goes on
                    // with the next URI.
                    continue
                }

                // Scale the image to fit the page width between the margins
                val scaler =
                    ((document.pageSize.width - document.leftMargin()
                            - document.rightMargin()) / image.width) * 100
                // scalePercent takes a percentage, hence the factor 100. A default Document is A4,
                // 595 points wide with 36-point margins, which leaves 523 points; an image 1046
                // units wide gets 523 / 1046 × 100 = 50 percent.
                image.scalePercent(scaler)
                image.alignment = Image.ALIGN_CENTER
                document.add(image)
            }
            // close() finishes and flushes the PDF file before the scanner is asked to index it.
            document.close()
            // Asks the media scanner to index the finished file so it shows up in other apps.
            scanMedia(targetPdf!!)
            withContext(Dispatchers.Main) {
                binding.pd.visibility = View.GONE
                Toast.makeText(this@PdfTools, "Pdf Generated Successfully", Toast.LENGTH_SHORT)
                    .show()
            }


        }
    }

    private fun pdfToImages(fileLocation: String, uri: Uri) {
        lifecycleScope.launch(Dispatchers.IO) {
            val path = FileUtils.getRealPath(this@PdfTools, uri)
            // The converter's Boolean result picks the toast text directly.
            val converted = PDFtoImagesUtils.PdfToImages(this@PdfTools, path, fileLocation, fileName)
            withContext(Dispatchers.Main) {
                binding.pd.visibility = View.GONE
                Toast.makeText(
                    this@PdfTools,
                    if (converted) "Files Converted Successfully" else "ERROR: Unable to convert PDF.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Notice dialog shown when the merge picker returns fewer than two files; OK only dismisses
     * it.
     */
    private fun selectMultipleCheck() {
        val selectMultipleCheck = Dialog(this)
        selectMultipleCheck.setContentView(R.layout.dialog_select_mutiple_check)
        selectMultipleCheck.show()
        val btnOk =
            selectMultipleCheck.findViewById<Button>(R.id.btnOk)
        btnOk.setOnClickListener { selectMultipleCheck.dismiss() }
        val window = selectMultipleCheck.window
        // Widens the dialog's window to the full screen width after its content is set.
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }


    /**
     * Builds the dialog that names the output. fileLocation both appears in the dialog and decides
     * which worker runs; singleUri is the single picked PDF for split and PDF-to-images, and null
     * for the other tools.
     */
    @SuppressLint("SetTextI18n")
    private fun showFileNameDialog(fileLocation: String, singleUri: Uri?) {
        val fileNameDialog = Dialog(this)
        // Re-inflated on every call, so the field always refers to the dialog shown most recently.
        fileNameDialogBinding = DialogFilenameBinding.inflate(layoutInflater)
        fileNameDialog.setContentView(fileNameDialogBinding.root)
        val window = fileNameDialog.window
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Only split paths show the two extra fields, used as the start and end page.
        if (fileLocation.contains("SplitPDF")) {
            fileNameDialogBinding.textInputEditText1.visibility = View.VISIBLE
            fileNameDialogBinding.textInputEditText2.visibility = View.VISIBLE
        }
        fileNameDialog.show()
        // Turns off dismissal by touching outside the dialog; closing it takes Cancel, back, or a
        // valid OK.
        fileNameDialog.setCanceledOnTouchOutside(false)
        fileNameDialogBinding.tvFileLocation.text = fileLocation
        fileNameDialogBinding.btnCancel.setOnClickListener { fileNameDialog.dismiss() }
        fileNameDialogBinding.btnOk.setOnClickListener {
            // An empty name sets an error on the field and keeps the dialog open, so no task
            // starts.
            if (fileNameDialogBinding.textInputEditText.text!!.isEmpty()) {
                fileNameDialogBinding.textInputEditText.error = "Name must not be null"
            } else {
                // Removes every ".pdf" in the text, so "report.pdf" becomes "report" and
                // "a.pdf.pdf" becomes "a"; the workers add their own extension.
                this.fileName =
                    fileNameDialogBinding.textInputEditText.text.toString().replace(".pdf", "")

                // A split needs both bounds: an empty range field keeps the dialog open with its
                // error, and no task starts.
                if (fileLocation.contains("SplitPDF")) {
                    if (fileNameDialogBinding.textInputEditText1.text!!.isEmpty()) {
                        fileNameDialogBinding.textInputEditText1.error = "Give Range"
                    } else {
                        // Each bound is checked and stored on its own, so a filled start field is
                        // saved even when the end field is still empty.
                        startPage = fileNameDialogBinding.textInputEditText1.text.toString().toInt()
                    }
                    if (fileNameDialogBinding.textInputEditText2.text!!.isEmpty()) {
                        fileNameDialogBinding.textInputEditText2.error = "Give Range"
                    } else {
                        endPage = fileNameDialogBinding.textInputEditText2.text.toString().toInt()
                    }
                    if (fileNameDialogBinding.textInputEditText1.text!!.isEmpty() ||
                        fileNameDialogBinding.textInputEditText2.text!!.isEmpty()) return@setOnClickListener
                }

                fileNameDialog.dismiss()

                // The progress view is shown here and hidden by whichever worker finishes.
                binding.pd.visibility = View.VISIBLE

                // The first matching folder name wins, and each tool's path holds only its own
                // folder name, so exactly one worker runs for these paths.
                if (fileLocation.contains("ImageToPDF")) {
                    imageToPdf(fileLocation)
                } else if (fileLocation.contains("SplitPDF")) {
                    // Split and PDF-to-images paths come only from callbacks that pass a non-null
                    // URI, so the !! holds on this route.
                    pdfSplit(fileLocation, singleUri!!)
                } else if (fileLocation.contains("MergeFiles")) {
                    pdfMerge(fileLocation)
                } else if (fileLocation.contains("PDFtoImages")) {
                    pdfToImages(fileLocation, singleUri!!)
                }
            }
        }
    }

    /**
     * Shows a notice before multi-selection; its OK launches the picker for "image" or "pdf" with
     * the matching MIME filter and closes the dialog. Any other fileType only closes it.
     */
    private fun multipleFileSelectionDialog(fileType: String) {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_select_multiple)
        val window = dialog.window
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.show()
        val btnOk = dialog.findViewById<AppCompatButton>(R.id.btnOk)
        btnOk.setOnClickListener { view: View? ->
            if (fileType == "image") {
                getImagesContent!!.launch("image/*")
            } else if (fileType == "pdf") {
                getMultiplePdfContent!!.launch("application/pdf")
            }
            dialog.dismiss()
        }
    }


    /**
     * Broadcasts a media-scanner request for the file URI built from path, so the system indexes
     * the newly written file.
     */
    fun scanMedia(path: String) {
        val file = File(path)

        val uri = Uri.fromFile(file)

        val scanFileIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)

        sendBroadcast(scanFileIntent)

    }

    // Starts the picker for the tool chosen on the main screen
    private fun openToolPicker() {
        // Values 1 and 2 go through the multi-selection notice first, while 3 and 4 open a
        // single-PDF picker directly; null or any other value does nothing.
        when (selectedTool) {
            1 -> {
                multipleFileSelectionDialog("image")
            }
            2 -> {
                multipleFileSelectionDialog("pdf")
            }
            3 -> {
                getPdfContentForSplit!!.launch("application/pdf")
            }
            4 -> {
                getPdfContentForImages!!.launch("application/pdf")
            }
        }


    }

}
