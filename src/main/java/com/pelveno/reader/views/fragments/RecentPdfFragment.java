/*
 * The adapter is built once in onCreateView. The rows are re-read from DbHelper on every resume
 * and on each sort event received between onStart and onStop. loadRecentPdfs(false) keeps the
 * order DbHelper returns, while true sorts that list in place by the stored sort prefs through
 * AllPdfFragment.sortList. The empty text is updated with each load.
 */
package com.pelveno.reader.views.fragments;

import android.net.Uri;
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
import com.pelveno.reader.adapters.RecentPdfsAdapter;
import com.pelveno.reader.data.DbHelper;
import com.pelveno.reader.helper.DataUpdatedEvent;
import com.pelveno.reader.models.PdfModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The PDFs opened in the viewer, newest first. Taps reach the activity through
 * RecentPdfsAdapter.OnHistoryPdfClickListener.
 */
public class RecentPdfFragment extends Fragment {

    private RecentPdfsAdapter adapter;
    private TextView tvEmpty;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pdf_list, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        tvEmpty = view.findViewById(R.id.tv_empty);

        adapter = new RecentPdfsAdapter(requireActivity());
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

    /**
     * Reloaded on every resume, so a PDF just read in the viewer shows at the top.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Passes false, so a sort chosen earlier gives way to history order at the next resume.
        loadRecentPdfs(false);
    }

    /**
     * Shows the history newest first, or in the stored sort order when sorted is true. RecentPdf
     * calls it after Clear recent.
     */
    public void loadRecentPdfs(boolean sorted) {
        List<PdfModel> recentPdfs = DbHelper.getInstance(requireContext()).getRecentPDFs();
        if (sorted) {
            // After a sort event the rows follow the stored sort, not newest first.
            AllPdfFragment.sortList(requireContext(), recentPdfs);
        }
        adapter.addData(recentPdfs);
        // An empty history, for example just after Clear recent, shows the empty text.
        tvEmpty.setVisibility(recentPdfs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSortListEvent(DataUpdatedEvent.SortListEvent event) {
        // Reached only while started, since the bus registration ends in onStop.
        loadRecentPdfs(true);
    }

    public interface OnRecentPdfClickListener {
        void onRecentPdfClick(Uri uri);
    }
}
