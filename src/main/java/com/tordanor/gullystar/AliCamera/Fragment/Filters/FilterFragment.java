/*
 * Bottom sheet that lists color filter folders and passes taps on to an OnFilterItemClickListener.
 * After the view exists, getFilters either reuses the adapter or starts FilterDataLoadingTask. The
 * task fetches RecordCommon.getColorFilterList on the AsyncTask thread pool and returns the result
 * through notifyDataChanged, which builds a new FilterAdapter over it. The close button dismisses
 * the sheet, and the reset button calls onResetFilter(true) on the listener.
 */
package com.tordanor.gullystar.AliCamera.Fragment.Filters;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tordanor.gullystar.AliCamera.Fragment.Filters.Adapter.FilterAdapter;
import com.tordanor.gullystar.AliCamera.Interface.OnFilterItemClickListener;
import com.tordanor.gullystar.AliCamera.Util.RecordCommon;
import com.tordanor.gullystar.Extras.Commn;
import com.tordanor.gullystar.R;
import com.tordanor.gullystar.databinding.FragmentFilterBinding;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FilterFragment extends BottomSheetDialogFragment {


    private FragmentFilterBinding binding;

    private List<String> filterData = new ArrayList<>();
    private FilterAdapter adapter;

    /**
     * Kept so onDestroy can cancel a load still running when the fragment goes away.
     */
    private AsyncTask<Void, String, List<String>> filterLoadTask;
    private OnFilterItemClickListener onFilterItemClickListener;


    /**
     * The listener is not null-checked; the reset button calls it directly. The system recreates
     * the sheet with the no-argument constructor; the listener is then the host activity.
     */
    public FilterFragment(OnFilterItemClickListener onFilterItemClickListener) {
        this.onFilterItemClickListener = onFilterItemClickListener;
    }

    public FilterFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is used only when no listener came through the constructor, so a listener
        // passed in takes precedence over the host.
        if (onFilterItemClickListener == null && context instanceof OnFilterItemClickListener) {
            onFilterItemClickListener = (OnFilterItemClickListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_filter, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so binding is already set when getFilters and handleClick reach
        // its views.
        getFilters();
        handleClick();
    }

    private void getFilters() {
        // filterData only becomes non-empty through notifyDataChanged, which also creates the
        // adapter, so adapter is set on this branch. A recreated view has a new list, which gets
        // the adapter again.
        if (filterData != null && filterData.size() != 0) {
            binding.rvFilterList.setAdapter(adapter);

        } else {
            filterLoadTask = new FilterDataLoadingTask(this);
            filterLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

    }

    private void notifyDataChanged(List<String> filterPaths) {
        // The loaded list replaces the field rather than being copied into it, so the adapter
        // works on that same list.
        filterData = filterPaths;
        Commn.commonLog("filterData:" + filterData.toString());
        setAdapter();
    }

    private void setAdapter() {
        // A fresh adapter starts with mSelectedPos -1, so each load shows no row highlighted.
        adapter = new FilterAdapter(binding.getRoot().getContext(), filterData, onFilterItemClickListener);
        binding.rvFilterList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (filterLoadTask != null) {
            // A cancelled AsyncTask does not run onPostExecute, so a load still pending never
            // reaches notifyDataChanged on a destroyed fragment.
            filterLoadTask.cancel(true);
            filterLoadTask = null;
        }
    }


    private void handleClick() {
        binding.ivFilterClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.tvResetFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFilterItemClickListener.onResetFilter(true);
            }
        });

    }


    private static class FilterDataLoadingTask extends AsyncTask<Void, String, List<String>> {

        /**
         * Weak, so a pending task does not keep a closed fragment reachable.
         */
        private WeakReference<FilterFragment> fragmentReference;

        FilterDataLoadingTask(FilterFragment fragment) {
            fragmentReference = new WeakReference<>(fragment);
        }

        @Override
        protected List<String> doInBackground(Void... voids) {
            Commn.commonLog("filter_list:" + RecordCommon.getColorFilterList().toString() + ":");
            return RecordCommon.getColorFilterList();
        }

        @Override
        protected void onPostExecute(List<String> filterPaths) {
            super.onPostExecute(filterPaths);
            FilterFragment fragment = fragmentReference.get();
            if (fragment != null) {
                fragment.notifyDataChanged(filterPaths);
            }
        }
    }
}
