/*
 * Shows the recently opened PDFs as rows and handles three taps per row: the star flips the file's
 * row in the starred table and posts a PDFStaredEvent tagged "recent" so other lists can refresh,
 * the row body goes to the listener, and the menu opens a BottomSheetDialog that can remove or
 * rename the row. The rows live only in pdfModelFiles, which addData replaces wholesale before
 * redrawing every row. The body and menu taps re-read the holder's current position, while the
 * star tap works on the model captured when the row was bound.
 */
package com.pelveno.reader.adapters;

import android.content.Context;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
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
 * Rows of the recent history, in list_item_pdf. Taps reach the context when it implements
 * OnHistoryPdfClickListener; the menu sheet opened here only drops the history entry on delete.
 */
public class RecentPdfsAdapter extends RecyclerView.Adapter<RecentPdfsAdapter.PdfViewHolder> {

    /**
     * The menu sheet casts this to AppCompatActivity, so the adapter must be built with an
     * activity of that type or opening the menu throws ClassCastException.
     */
    private final Context mContext;
    private final DbHelper dbHelper;
    /**
     * Stays null when the context does not implement the interface; row-body taps then do nothing.
     */
    private OnHistoryPdfClickListener historyPdfClickListener;
    /**
     * Owned by the adapter: addData copies elements in, so later changes to the caller's list do
     * not show until addData is called again.
     */
    private final List<PdfModel> pdfModelFiles = new ArrayList<>();

    public RecentPdfsAdapter(Context context) {
        mContext = context;
        // The process-wide helper on the application context, shared with every other list.
        dbHelper = DbHelper.getInstance(context);
        if (context instanceof OnHistoryPdfClickListener) {
            historyPdfClickListener = (OnHistoryPdfClickListener) context;
        }
    }

    @NonNull
    @Override
    public PdfViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the row view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_pdf, parent, false);
        return new PdfViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PdfViewHolder holder, int position) {
        PdfModel pdfModel = pdfModelFiles.get(position);

        holder.pdfHeader.setText(pdfModel.getName());
        holder.pdfFolderName.setText(pdfModel.getFolderName());
        // getLength is unboxed to a long here, so it must be set; for example 1536 bytes shows as
        // about "1.5 kB".
        holder.fileSize.setText(Formatter.formatShortFileSize(mContext, pdfModel.getLength()));
        holder.lastModified.setText(Utils.formatDateToHumanReadable(pdfModel.getLastModified()));
        // Recycled holders keep the previous row's icon, so the icon is always reset from the
        // model.
        setStarIcon(holder, pdfModel.isStarred());

        // The lambda keeps this model, so the flipped flag stays on the same object and survives
        // later rebinds.
        holder.toggleStar.setOnClickListener(view -> toggleStar(pdfModel, holder));

        holder.pdfWrapper.setOnClickListener(view -> {
            // The position can be -1 while the row is being removed or a data change has not been
            // laid out yet; such taps are ignored.
            int pos = holder.getAdapterPosition();
            if (historyPdfClickListener != null && pos >= 0) {
                historyPdfClickListener.onHistoryPdfClicked(pdfModelFiles.get(pos), pos);
            }
        });

        holder.menu.setOnClickListener(view -> showBottomSheet(holder));
    }

    /**
     * Picks the filled icon for a starred file and the outline one otherwise.
     */
    private void setStarIcon(PdfViewHolder holder, boolean starred) {
        holder.toggleStar.setImageDrawable(ContextCompat.getDrawable(mContext,
                starred ? R.drawable.ic_bookmark_selected : R.drawable.ic_bookmark_normal));
    }

    /**
     * Flips the stored star as AllPdfsListAdapter does and tells the other lists.
     */
    private void toggleStar(PdfModel pdfModel, PdfViewHolder holder) {
        String path = pdfModel.getAbsolutePath();
        // Decides from the database, not from pdfModel.isStarred, so a stale flag is overwritten
        // with the stored state. Example: a flag of false while the path is stored removes the row
        // and sets the flag to false.
        if (dbHelper.isStared(path)) {
            dbHelper.removeStaredPDF(path);
            pdfModel.setStarred(false);
        } else {
            dbHelper.addStaredPDF(path);
            pdfModel.setStarred(true);
        }
        setStarIcon(holder, pdfModel.isStarred());
        // Posted after the database write, so a receiver that re-reads the starred table sees the
        // new state.
        EventBus.getDefault().post(new DataUpdatedEvent.PDFStaredEvent("recent"));
    }

    private void showBottomSheet(PdfViewHolder holder) {
        int position = holder.getAdapterPosition();
        // A row without a position has no model to show a menu for.
        if (position < 0) return;
        PdfModel pdfModel = pdfModelFiles.get(position);

        Bundle bundle = new Bundle();
        // The sheet receives the file path and a flag marking that it was opened from the recent
        // list.
        bundle.putString("com.pelveno.reader.PDF_PATH", pdfModel.getAbsolutePath());
        bundle.putBoolean("com.pelveno.reader.FROM_RECENT", true);
        BottomSheetDialog sheetDialog = new BottomSheetDialog(new BottomSheetDialog.onClickListener() {
            @Override
            public void onClick() {
                // Removed by object, not by index, because other rows may have moved while the
                // sheet was open.
                pdfModelFiles.remove(pdfModel);
                notifyDataSetChanged();
            }

            @Override
            public void onClickRename(String name, String newPdfPath) {
                // The path is updated too, so a later star tap uses the new path as its key.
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
        // Clearing first makes this a replacement; an empty list leaves no rows.
        pdfModelFiles.clear();
        pdfModelFiles.addAll(modelFiles);
        notifyDataSetChanged();
    }

    public interface OnHistoryPdfClickListener {
        void onHistoryPdfClicked(PdfModel pdfModel, int position);
    }

    /**
     * Also used by StarredPDFAdapter, which inflates the same list_item_pdf layout.
     */
    public static class PdfViewHolder extends RecyclerView.ViewHolder {

        public TextView pdfHeader;
        public TextView lastModified;
        public TextView fileSize;
        public TextView pdfFolderName;
        public AppCompatImageView toggleStar;
        public RelativeLayout pdfWrapper;
        public ImageView menu;

        /**
         * Looks up every row view once, so binding does no view searches.
         */
        PdfViewHolder(@NonNull View itemView) {
            super(itemView);
            pdfHeader = itemView.findViewById(R.id.pdf_header);
            lastModified = itemView.findViewById(R.id.pdf_last_modified);
            fileSize = itemView.findViewById(R.id.pdf_file_size);
            pdfFolderName = itemView.findViewById(R.id.pdfFolderName);
            toggleStar = itemView.findViewById(R.id.toggle_star);
            pdfWrapper = itemView.findViewById(R.id.pdf_wrapper);
            menu = itemView.findViewById(R.id.menu);
        }
    }
}
