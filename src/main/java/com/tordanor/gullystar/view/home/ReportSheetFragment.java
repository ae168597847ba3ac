/*
 * Builds a bottom sheet of plain text rows in code: a title row and one tappable row for each
 * entry of the report_reasons array. A tap sends the reason text with the post id and report type
 * from the arguments. On either outcome it then shows the server message or an error toast and
 * dismisses the sheet.
 */
package com.tordanor.gullystar.view.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tordanor.gullystar.Extras.Commn;
import com.tordanor.gullystar.R;
import com.tordanor.gullystar.utils.Global;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Lists the report reasons for a video (arguments "postid", "reporttype"); a pick sends the
 * report and closes the sheet.
 */
public class ReportSheetFragment extends BottomSheetDialogFragment {

    private final CompositeDisposable disposable = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundResource(R.color.white);
        // The title row gets no click listener, so only reason rows send a report.
        list.addView(row(getString(R.string.report_title)));
        for (String reason : getResources().getStringArray(R.array.report_reasons)) {
            TextView row = row(reason);
            row.setOnClickListener(v -> report(reason));
            list.addView(row);
        }
        return list;
    }

    private TextView row(String text) {
        TextView row = new TextView(requireContext());
        row.setText(text);
        row.setTextColor(getResources().getColor(R.color.black));
        row.setTextSize(16);
        // 16 dp in pixels; e.g. at density 2.0 the padding is 32 px on each side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        return row;
    }

    private void report(String reason) {
        // requireArguments throws when the sheet has no arguments; a missing reporttype reads as 0
        // from getInt.
        disposable.add(Global.initRetrofit().reportPost(Global.ACCESS_TOKEN, Global.USER_ID,
                requireArguments().getString("postid"), requireArguments().getInt("reporttype"), reason, Global.API_KEY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response, throwable) -> {
                    Commn.myToast(getContext(), response != null ? response.getMessage() : "Server Error...");
                    dismiss();
                }));
    }

    @Override
    public void onDestroyView() {
        // Clearing drops a pending response so its callback never runs after the view is gone.
        disposable.clear();
        super.onDestroyView();
    }
}
