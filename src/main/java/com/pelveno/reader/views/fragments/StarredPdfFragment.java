/*
 * The adapter is built once in onCreateView, and each load hands it a fresh list. loadStarredPdfs
 * asks DbHelper for the starred PDFs, sorts them in place with AllPdfFragment.sortList and toggles
 * the empty text. Loads run on each resume, and also on each star or sort event from EventBus
 * while the fragment is between onStart and onStop.
 */
package com.pelveno.reader.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelveno.reader.R;
import com.pelveno.reader.adapters.StarredPDFAdapter;
import com.pelveno.reader.data.DbHelper;
import com.pelveno.reader.helper.DataUpdatedEvent;
import com.pelveno.reader.models.PdfModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The starred PDFs, in the stored sort order. The list is reloaded on resume, whenever a star
 * changes and on a new sort.
 */
public class StarredPdfFragment extends Fragment {

    private StarredPDFAdapter adapter;
    private TextView tvEmpty;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pdf_list, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        tvEmpty = view.findViewById(R.id.tv_empty);

        adapter = new StarredPDFAdapter(requireActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadStarredPdfs();
    }

    private void loadStarredPdfs() {
        List<PdfModel> starredPdfs = DbHelper.getInstance(requireContext()).getStarredPdfs();
        // Unlike the recent list, this one is sorted on every load, so the stored order holds
        // after a resume too.
        AllPdfFragment.sortList(requireContext(), starredPdfs);
        adapter.addData(starredPdfs);
        // No starred PDFs, for example after the last star is removed, shows the empty text.
        tvEmpty.setVisibility(starredPdfs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPdfStaredEvent(DataUpdatedEvent.PDFStaredEvent event) {
        // A star change reloads the list at once while the fragment is started.
        loadStarredPdfs();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSortListEvent(DataUpdatedEvent.SortListEvent event) {
        loadStarredPdfs();
    }
}
