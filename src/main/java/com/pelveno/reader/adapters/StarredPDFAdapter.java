/*
 * Lists starred PDFs with the row layout and view holder of RecentPdfsAdapter, keeping its own
 * copy of the models in pdfModelFiles, which addData replaces. Every removal path, the star and
 * the menu sheet's delete, takes the model out of that list by identity and redraws all rows.
 * Unstarring also deletes the path from the starred table through DbHelper and posts a
 * PDFStaredEvent tagged "starred", so other lists can update their flags.
 */
package com.pelveno.reader.adapters;

import android.content.Context;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelveno.reader.R;
import com.pelveno.reader.data.DbHelper;
import com.pelveno.reader.helper.DataUpdatedEvent;
import com.pelveno.reader.models.PdfModel;
import com.pelveno.reader.utils.Utils;
import com.pelveno.reader.views.fragments.BottomSheetDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the starred PDFs, in list_item_pdf. Every row shows a filled star; tapping it unstars
 * the file and drops the row. Taps on a row reach the context when it implements
 * OnStaredPdfClickListener.
 */
public class StarredPDFAdapter extends RecyclerView.Adapter<RecentPdfsAdapter.PdfViewHolder> {

    /**
     * Must be an AppCompatActivity: the menu sheet casts it to reach the fragment manager.
     */
    private final Context mContext;
    private final DbHelper dbHelper;
    /**
     * Null when the context does not implement the interface; row taps are then ignored.
     */
    private OnStaredPdfClickListener staredPdfClickListener;
    /**
     * Filled only by addData, which copies the caller's elements.
     */
    private final List<PdfModel> pdfModelFiles = new ArrayList<>();

    public StarredPDFAdapter(Context context) {
        mContext = context;
        dbHelper = DbHelper.getInstance(context);
        if (context instanceof OnStaredPdfClickListener) {
            staredPdfClickListener = (OnStaredPdfClickListener) context;
        }
    }

    @NonNull
    @Override
    public RecentPdfsAdapter.PdfViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_pdf, parent, false);
        return new RecentPdfsAdapter.PdfViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecentPdfsAdapter.PdfViewHolder holder, int position) {
        PdfModel pdfModel = pdfModelFiles.get(position);

        holder.pdfHeader.setText(pdfModel.getName());
        holder.pdfFolderName.setText(pdfModel.getFolderName());
        // getLength is unboxed to a long, so a model without a length cannot be bound.
        holder.fileSize.setText(Formatter.formatShortFileSize(mContext, pdfModel.getLength()));
        holder.lastModified.setText(Utils.formatDateToHumanReadable(pdfModel.getLastModified()));
        // The filled icon is set without reading pdfModel.isStarred, since every row here is taken
        // as starred.
        holder.toggleStar.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_bookmark_selected));

        holder.toggleStar.setOnClickListener(view -> {
            // The database row goes first, so the event below reports state that is already
            // stored.
            dbHelper.removeStaredPDF(pdfModel.getAbsolutePath());
            // Removed by object, since the captured position may no longer match after earlier
            // removals.
            pdfModelFiles.remove(pdfModel);
            notifyDataSetChanged();
            EventBus.getDefault().post(new DataUpdatedEvent.PDFStaredEvent("starred"));
        });

        holder.pdfWrapper.setOnClickListener(view -> {
            int pos = holder.getAdapterPosition();
            // Position -1 means the row is leaving the list or the layout is pending.
            if (staredPdfClickListener != null && pos >= 0) {
                staredPdfClickListener.onStaredPdfClicked(pdfModelFiles.get(pos), pos);
            }
        });

        // Unlike the recent list, the model captured at bind time is passed directly, with no
        // position check.
        holder.menu.setOnClickListener(view -> showBottomSheet(pdfModel));
    }

    private void showBottomSheet(PdfModel pdfModel) {
        Bundle bundle = new Bundle();
        bundle.putString("com.pelveno.reader.PDF_PATH", pdfModel.getAbsolutePath());
        // Marks the sheet as opened from a list other than the recent history.
        bundle.putBoolean("com.pelveno.reader.FROM_RECENT", false);
        BottomSheetDialog sheetDialog = new BottomSheetDialog(new BottomSheetDialog.onClickListener() {
            @Override
            public void onClick() {
                // Drops only the row; the starred table is not touched here.
                pdfModelFiles.remove(pdfModel);
                notifyDataSetChanged();
            }

            @Override
            public void onClickRename(String name, String newPdfPath) {
                // Name and path are changed in place, so a later unstar deletes by the new path.
                pdfModel.setName(name);
                pdfModel.setAbsolutePath(newPdfPath);
                notifyDataSetChanged();
            }
        }, null);
        sheetDialog.setArguments(bundle);
        sheetDialog.show(((AppCompatActivity) mContext).getSupportFragmentManager(), sheetDialog.getTag());
    }

    @Override
    public int getItemCount() {
        return pdfModelFiles.size();
    }

    /**
     * Replaces the rows with a copy of the given list.
     */
    public void addData(List<PdfModel> modelFiles) {
        // Replaces the rows; an empty list clears the view.
        pdfModelFiles.clear();
        pdfModelFiles.addAll(modelFiles);
        notifyDataSetChanged();
    }

    public interface OnStaredPdfClickListener {
        void onStaredPdfClicked(PdfModel pdfModel, int position);
    }
}
