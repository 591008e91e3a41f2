/*
 * Declares an empty public class with no fields or methods.
 */
package com.pelveno.reader.adapters;

import android.content.Context;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.Log;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AllPdfsGridAdapter extends RecyclerView.Adapter<AllPdfsGridAdapter.PdfViewHolder> {

    private final String TAG = "AllPdfsGridAdapter";
    private final Context mContext;
    private final DbHelper dbHelper;
    private OnPdfClickListener pdfClickListener;
    private List<PdfModel> pdfModelFiles = new ArrayList<>();

    /**
     * Clicks are reported only when the context itself implements OnPdfClickListener; otherwise
     * pdfClickListener stays null and pdfClicked does nothing.
     */
    public AllPdfsGridAdapter(Context context) {
        mContext = context;
        dbHelper = DbHelper.getInstance(context);
        if (context instanceof OnPdfClickListener) {
            pdfClickListener = (OnPdfClickListener) context;
        }
    }

    @NonNull
    @Override
    public PdfViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_item_pdf, parent, false);


        return new PdfViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PdfViewHolder pdfViewHolder, int position) {

        // Every visible field, icon and listener is set again on each bind, so a recycled holder
        // never shows an earlier item's data.
        PdfModel pdfModel = pdfModelFiles.get(position);

        String name = pdfModel.getName();
        Long length = pdfModel.getLength();

        pdfViewHolder.pdfHeader.setText(name);
        // length is unboxed here, so a model with a null length throws a NullPointerException.
        pdfViewHolder.fileSize.setText(Formatter.formatShortFileSize(mContext, length));
        pdfViewHolder.lastModified.setText(Utils.formatDateToHumanReadable(pdfModel.getLastModified()));

        if (pdfModel.isStarred()) {
            pdfViewHolder.toggleStar.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_bookmark_selected));
        } else {
            pdfViewHolder.toggleStar.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_bookmark_normal));
        }

        // This listener captures the position passed to this bind, not the adapter position at
        // click time, and hands it to notifyItemChanged.
        pdfViewHolder.toggleStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addPdfToFavorite(pdfModel.getAbsolutePath(), pdfModel, pdfViewHolder, position);


            }
        });

        // Click to open
        pdfViewHolder.pdfWrapper.setOnClickListener(view -> {
            // This is read at click time. It is -1 (RecyclerView.NO_POSITION) once the holder is
            // no longer bound, and pdfClicked ignores negatives.
            int pos = pdfViewHolder.getAdapterPosition();
            pdfClicked(pos);
            Log.d(TAG, "Pdf " + pos + " clicked");
        });

        // 3 dots menu
        pdfViewHolder.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBottomSheet(pdfViewHolder);
            }
        });
    }

    /**
     * The starred state stored in DbHelper, not the model's flag, decides the direction. A path
     * already starred is removed and drawn with ic_bookmark_normal; otherwise it is added and
     * drawn selected. The model is updated to match, so the next bind draws the same icon.
     */
    public void addPdfToFavorite(String pdfPath, PdfModel pdfFile, PdfViewHolder holder, int pos) {
        if (dbHelper.isStared(pdfPath)) {
            dbHelper.removeStaredPDF(pdfPath);
            pdfFile.setStarred(false);
            holder.toggleStar.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_bookmark_normal));
        } else {
            dbHelper.addStaredPDF(pdfPath);
            pdfFile.setStarred(true);
            holder.toggleStar.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_bookmark_selected));
        }


        notifyItemChanged(pos);

        // Subscribers on the default EventBus learn that starred data changed, and the event is
        // tagged with the source string "device".
        EventBus.getDefault().post(new DataUpdatedEvent.PDFStaredEvent("device"));
    }




    public void showBottomSheet(PdfViewHolder holder) {

        // A holder being removed or not yet laid out reports -1, so no sheet opens for it.
        if (holder.getAdapterPosition() < 0) return;

        showBottomSheet(holder, holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return pdfModelFiles.size();
    }

    private void pdfClicked(int pos) {
        if (pdfClickListener != null && pos >= 0) {
            pdfClickListener.onPdfClicked(pdfModelFiles.get(pos), pos);
        }
    }


    //Filter Pdf files List
    public void filter(List<PdfModel> pdfModelFiles) {
        // The adapter keeps the caller's list itself, so later addData calls and bottom-sheet
        // deletes also change that list.
        this.pdfModelFiles = pdfModelFiles;
        notifyDataSetChanged();
    }


    /**
     * mContext must be an AppCompatActivity because its support FragmentManager shows the sheet.
     * position is fixed when the menu is tapped, and both callbacks index the list with it.
     */
    private void showBottomSheet(PdfViewHolder pdfViewHolder, int position) {

        String absolutePath = pdfModelFiles.get(position).getAbsolutePath();

        Bundle bundle = new Bundle();
        bundle.putString("com.pelveno.reader.PDF_PATH", absolutePath);
        bundle.putBoolean("com.pelveno.reader.FROM_RECENT", false);
        BottomSheetDialog sheetDialog = new BottomSheetDialog(new BottomSheetDialog.onClickListener() {
            @Override
            public void onClick() {
                PdfModel pdfModel = pdfModelFiles.get(position);
                // Removing the model redraws every row, and each later item moves down one
                // position.
                pdfModelFiles.remove(pdfModel);
                notifyDataSetChanged();
            }

            @Override
            public void onClickRename(String name, String newPdfPath) {

                PdfModel pdfModel = pdfModelFiles.get(position);
                pdfModel.setName(name);
                pdfModel.setAbsolutePath(newPdfPath);

                pdfViewHolder.pdfHeader.setText(name);
            }
        }, null);
        sheetDialog.setArguments(bundle);
        sheetDialog.show(((AppCompatActivity) mContext).getSupportFragmentManager(), sheetDialog.getTag());
    }


    public void addData(List<PdfModel> modelFiles) {
        // This copies into whichever list is currently held, which may be the one last passed to
        // filter.
        pdfModelFiles.clear();
        pdfModelFiles.addAll(modelFiles);
        notifyDataSetChanged();
    }


    public interface OnPdfClickListener {
        void onPdfClicked(PdfModel pdfFile, int position);
    }

    /**
     * Holds one grid_item_pdf cell's views, looked up by id once per holder so that binding does
     * no searching.
     */
    public static class PdfViewHolder extends RecyclerView.ViewHolder {

        public TextView pdfHeader;
        public TextView lastModified;
        public TextView fileSize;
        public AppCompatImageView toggleStar;
        public RelativeLayout pdfWrapper;
        public ImageView menu;

        private PdfViewHolder(@NonNull View itemView) {
            super(itemView);
            pdfHeader = itemView.findViewById(R.id.pdf_header);
            lastModified = itemView.findViewById(R.id.pdf_last_modified);
            fileSize = itemView.findViewById(R.id.pdf_file_size);
            toggleStar = itemView.findViewById(R.id.toggle_star);
            pdfWrapper = itemView.findViewById(R.id.pdf_wrapper);
            menu = itemView.findViewById(R.id.menu);
        }
    }
}
