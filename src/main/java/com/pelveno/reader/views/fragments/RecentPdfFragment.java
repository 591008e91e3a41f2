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
import com.pelveno.reader.models.PdfModel;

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

    /**
     * Reloaded on every resume, so a PDF just read in the viewer shows at the top.
     */
    @Override
    public void onResume() {
        super.onResume();
        List<PdfModel> recentPdfs = DbHelper.getInstance(requireContext()).getRecentPDFs();
        adapter.addData(recentPdfs);
        tvEmpty.setVisibility(recentPdfs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public interface OnRecentPdfClickListener {
        void onRecentPdfClick(Uri uri);
    }
}
