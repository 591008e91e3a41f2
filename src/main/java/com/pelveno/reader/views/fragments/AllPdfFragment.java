/*
 * Shows myPdfModels through a list or grid adapter. onCreateView re-reads each row's star from
 * DbHelper, sorts the list in place by the stored sort prefs and builds the adapter that the grid
 * pref names. From onStart to onStop it listens on EventBus. A grid toggle rebuilds the adapter; a
 * sort event re-sorts the same list and redraws it; a star event re-reads the stars and redraws.
 * sortList is static and sorts any list in place.
 */
package com.pelveno.reader.views.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelveno.reader.R;
import com.pelveno.reader.adapters.AllPdfsGridAdapter;
import com.pelveno.reader.adapters.AllPdfsListAdapter;
import com.pelveno.reader.data.Constants;
import com.pelveno.reader.data.DbHelper;
import com.pelveno.reader.helper.DataUpdatedEvent;
import com.pelveno.reader.models.PdfModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Every PDF on the device, as a list or a 2-column grid. The adapters are handed myPdfModels
 * itself, so their deletes and renames change this list too, and a sort only needs a redraw.
 */
public class AllPdfFragment extends Fragment {

    /**
     * Filled by PdfReader before the fragment is attached.
     */
    public static List<PdfModel> myPdfModels = new ArrayList<>();

    private RecyclerView recyclerView;
    private TextView tvEmpty;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pdf_list, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        tvEmpty = view.findViewById(R.id.tv_empty);

        // Stars may have changed on another screen since the list was loaded.
        refreshStarred();
        // The list is static, so the order set here stays for the next instance too, until another
        // sort.
        sortList(requireContext(), myPdfModels);
        showList();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events posted while the fragment is stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Builds the adapter that GRID_VIEW_ENABLED names.
     */
    private void showList() {
        // Unset means false, so a first start shows the list.
        boolean gridViewEnabled = PreferenceManager.getDefaultSharedPreferences(requireContext())
                .getBoolean(Constants.GRID_VIEW_ENABLED, false);
        if (gridViewEnabled) {
            // Each call makes a fresh adapter and layout manager, so a toggle event swaps both
            // while the rows stay the same list object.
            AllPdfsGridAdapter adapter = new AllPdfsGridAdapter(requireActivity());
            adapter.filter(myPdfModels);
            recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
            recyclerView.setAdapter(adapter);
        } else {
            AllPdfsListAdapter adapter = new AllPdfsListAdapter(requireActivity());
            adapter.filter(myPdfModels);
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            recyclerView.setAdapter(adapter);
        }
        // Set only here, when an adapter is built.
        tvEmpty.setVisibility(myPdfModels.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Sorts by prefs_sort_by ("name", "date modified", "size") in prefs_sort_order
     * ("ascending", "descending"); name and ascending when unset. The Recent and Favourites
     * fragments sort their rows with it too.
     */
    public static void sortList(Context context, List<PdfModel> pdfModels) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String sortBy = prefs.getString("prefs_sort_by", "name");
        String sortOrder = prefs.getString("prefs_sort_order", "ascending");

        Comparator<PdfModel> comparator;
        if ("date modified".equals(sortBy)) {
            comparator = Comparator.comparing(PdfModel::getLastModified);
        } else if ("size".equals(sortBy)) {
            comparator = Comparator.comparing(PdfModel::getLength);
        } else {
            // Case-insensitive, so "B.pdf" sorts between "a.pdf" and "c.pdf". Any sortBy value
            // other than the two above, unknown ones included, lands here.
            comparator = Comparator.comparing(PdfModel::getName, String.CASE_INSENSITIVE_ORDER);
        }
        // Any order value other than "descending" leaves the sort ascending.
        if ("descending".equals(sortOrder)) {
            // Reverses the whole comparison: sizes c < a < b give b, a, c.
            comparator = comparator.reversed();
        }
        // Collections.sort is stable, so files with equal keys, such as the same modified time,
        // keep their earlier relative order.
        Collections.sort(pdfModels, comparator);
    }

    private void refreshStarred() {
        DbHelper dbHelper = DbHelper.getInstance(requireContext());
        // One isStared query per PDF, keyed by absolute path.
        for (PdfModel pdfModel : myPdfModels) {
            pdfModel.setStarred(dbHelper.isStared(pdfModel.getAbsolutePath()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToggleGridViewEvent(DataUpdatedEvent.ToggleGridViewEvent event) {
        showList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSortListEvent(DataUpdatedEvent.SortListEvent event) {
        sortList(requireContext(), myPdfModels);
        // The adapter already holds this list, so a redraw shows the new order without a new
        // adapter.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPdfStaredEvent(DataUpdatedEvent.PDFStaredEvent event) {
        refreshStarred();
        // The star flags were set on the same objects the adapter shows.
        recyclerView.getAdapter().notifyDataSetChanged();
    }
}
