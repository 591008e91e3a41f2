/*
 * The path and the recent flag come from the arguments in onCreateView, and each option then acts
 * on that one path and dismisses the sheet. Rename and delete change the file and its DbHelper
 * records. They then call listener and, if given, itemSelected, in that order, so the calling
 * screen can update its rows. Print hands the file to the system print service through
 * PDFDocumentAdapter.
 */
package com.pelveno.reader.views.fragments;

import android.content.Context;
import android.os.Bundle;
import android.print.PrintManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pelveno.reader.R;
import com.pelveno.reader.RecyclerItemSeleted;
import com.pelveno.reader.adapters.PDFDocumentAdapter;
import com.pelveno.reader.data.DbHelper;
import com.pelveno.reader.databinding.DialogEditTextBinding;

import java.io.File;

/**
 * Per-PDF menu: rename, delete and print the file named by the PDF_PATH argument. Opened from
 * the recent list (FROM_RECENT true), delete only drops the history entry and keeps the file.
 */
public class BottomSheetDialog extends BottomSheetDialogFragment {

    /**
     * Set only by the two-argument constructor. itemSelected may be null even there, which is
     * checked before each call.
     */
    private onClickListener listener;
    private RecyclerItemSeleted itemSelected;

    private String pdfPath;
    private boolean fromRecent;

    /**
     * Used by the fragment manager when it re-creates the sheet; it has no listener then.
     */
    public BottomSheetDialog() {
    }

    public BottomSheetDialog(onClickListener listener, RecyclerItemSeleted itemSelected) {
        this.listener = listener;
        this.itemSelected = itemSelected;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_pdf_options, container, false);

        // requireArguments throws if the sheet was shown without arguments; PDF_PATH is read with
        // no fallback.
        pdfPath = requireArguments().getString("com.pelveno.reader.PDF_PATH");
        fromRecent = requireArguments().getBoolean("com.pelveno.reader.FROM_RECENT", false);

        TextView tvFileName = view.findViewById(R.id.tv_file_name);
        tvFileName.setText(new File(pdfPath).getName());

        view.findViewById(R.id.tv_rename).setOnClickListener(v -> showRenameDialog());
        view.findViewById(R.id.tv_delete).setOnClickListener(v -> deletePdf());
        view.findViewById(R.id.tv_print).setOnClickListener(v -> printPdf());
        return view;
    }

    private void showRenameDialog() {
        File oldFile = new File(pdfPath);
        DialogEditTextBinding dialogBinding = DialogEditTextBinding.inflate(getLayoutInflater());
        String name = oldFile.getName();
        // Only a lower-case ".pdf" is cut, so "a.pdf" shows as "a" while "a.PDF" shows whole.
        dialogBinding.inputText.setText(name.endsWith(".pdf") ? name.substring(0, name.length() - 4) : name);

        new AlertDialog.Builder(requireContext())
                .setTitle("Rename")
                .setView(dialogBinding.getRoot())
                .setPositiveButton("OK", (dialog, which) -> {
                    String newName = dialogBinding.inputText.getText().toString();
                    // The file stays in its folder and ".pdf" is always added. Typing "renamed"
                    // gives "renamed.pdf" next to the old file, while typing "x.pdf" gives
                    // "x.pdf.pdf".
                    File newFile = new File(oldFile.getParentFile(), newName + ".pdf");
                    // renameTo returns false when the move fails, for example when the target
                    // exists. The file, the records and the listeners are then left alone, and the
                    // sheet only closes.
                    if (oldFile.renameTo(newFile)) {
                        // Moves the stored records to the new path, so stars and history follow
                        // the file.
                        DbHelper.getInstance(requireContext())
                                .updatePdfPath(pdfPath, newFile.getAbsolutePath());
                        // The name passed on is the new file name, ".pdf" included, as the
                        // lists show it.
                        listener.onClickRename(newFile.getName(), newFile.getAbsolutePath());
                        if (itemSelected != null) itemSelected.onItemClick();
                    }
                    dismiss();
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    private void deletePdf() {
        DbHelper dbHelper = DbHelper.getInstance(requireContext());
        // From the history list, the file on disk is kept.
        if (fromRecent) {
            dbHelper.removeRecentPDF(pdfPath);
        } else {
            new File(pdfPath).delete();
            // Removes the file's stored records.
            dbHelper.deletePdf(pdfPath);
        }
        listener.onClick();
        if (itemSelected != null) itemSelected.onItemClick();
        dismiss();
    }

    private void printPdf() {
        File file = new File(pdfPath);
        PrintManager printManager = (PrintManager) requireActivity().getSystemService(Context.PRINT_SERVICE);
        // Null attributes leave page size and similar settings to the print dialog; the job is
        // named after the file.
        printManager.print(file.getName(), new PDFDocumentAdapter(file), null);
        dismiss();
    }

    /**
     * onClick follows a delete; onClickRename follows a successful rename, with the new name and
     * absolute path.
     */
    public interface onClickListener {
        void onClick();

        void onClickRename(String name, String newPdfPath);
    }
}
