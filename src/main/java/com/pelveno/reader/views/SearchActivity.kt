/*
 * The full list is read from DbHelper once and kept in pdfModels. Every query filters that full
 * list afresh, so deleting typed characters widens the results again. The RecyclerView is built in
 * code and added to the layout's container. A row tap opens PDFViewerActivity with the file's
 * absolute path under PDF_LOCATION.
 */
package com.pelveno.reader.views

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelveno.reader.adapters.AllPdfsListAdapter
import com.pelveno.reader.data.Constants
import com.pelveno.reader.data.DbHelper
import com.pelveno.reader.databinding.ActivityPdfFavouriteBinding
import com.pelveno.reader.helper.MaterialSearchView
import com.pelveno.reader.models.PdfModel

/**
 * Lists every PDF and narrows the list to names containing the typed text. Closing the search
 * box closes the screen.
 */
class SearchActivity : BaseActivity(), AllPdfsListAdapter.OnPdfClickListener {

    private lateinit var binding: ActivityPdfFavouriteBinding
    private lateinit var adapter: AllPdfsListAdapter
    /**
     * Never narrowed itself: after typing "ab" and then going back to "a", the "a" matches come
     * from every PDF, not from the "ab" results.
     */
    private var pdfModels: List<PdfModel> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPdfFavouriteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        adapter = AllPdfsListAdapter(this)
        val recyclerView = RecyclerView(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        binding.container.addView(recyclerView)

        // PDFs added after this point show only when the screen is opened again.
        pdfModels = DbHelper.getInstance(this).allPdfs
        adapter.filter(pdfModels.toMutableList())

        binding.searchView.setOnQueryTextListener(object : MaterialSearchView.OnQueryTextListener {
            // A null query becomes "", and every name contains "", so the full list shows.
            override fun onQueryTextChange(newText: String?) {
                // A new list each time, since the adapter keeps the list it is given.
                adapter.filter(pdfModels.filter { it.name.contains(newText ?: "", ignoreCase = true) }
                    .toMutableList())
            }

            override fun onSearchClosed() {
                finish()
            }
        })
        // The search box opens at start; closing it calls onSearchClosed and ends the screen.
        binding.searchView.openSearch()
    }

    override fun onPdfClicked(pdfFile: PdfModel?, position: Int) {
        val intent = Intent(this, PDFViewerActivity::class.java)
        // The viewer itself shows a message when this path no longer exists.
        intent.putExtra(Constants.PDF_LOCATION, pdfFile!!.absolutePath)
        startActivity(intent)
    }
}
