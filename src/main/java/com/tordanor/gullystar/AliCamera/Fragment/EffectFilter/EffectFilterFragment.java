/*
 * Shows a bottom sheet listing effect filters from RecordCommon, loaded off the main thread the
 * first time the sheet opens. A background task holds the fragment weakly and hands the list back
 * through notifyDataChanged. That method stores the list and builds a fresh adapter over it with
 * the listener, and later view creations reuse the stored list and adapter. The reset button only
 * notifies the listener, and destroying the fragment cancels a load still in progress.
 */
package com.tordanor.gullystar.AliCamera.Fragment.EffectFilter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tordanor.gullystar.AliCamera.Fragment.EffectFilter.Adapter.EffectFilterAdapter;
import com.tordanor.gullystar.AliCamera.Interface.OnEffectFilterListener;
import com.tordanor.gullystar.AliCamera.Util.RecordCommon;
import com.tordanor.gullystar.Extras.Commn;
import com.tordanor.gullystar.R;
import com.tordanor.gullystar.databinding.FragmentEffectFilterBinding;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class EffectFilterFragment extends BottomSheetDialogFragment {
    private FragmentEffectFilterBinding binding;
    private List<String> filterData = new ArrayList<>();
    private EffectFilterAdapter adapter;
    private OnEffectFilterListener onEffectFilterListener;
    private AsyncTask<Void, String, List<String>> filterLoadTask;


    public EffectFilterFragment(OnEffectFilterListener onEffectFilterListener) {
        this.onEffectFilterListener = onEffectFilterListener;
    }

    /**
     * Used when the system recreates the sheet; the listener is then the host activity.
     */
    public EffectFilterFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A listener passed to the constructor takes precedence, and the host is used only when
        // none was given and it implements the interface. The reset button calls the listener
        // without a null check.
        if (onEffectFilterListener == null && context instanceof OnEffectFilterListener) {
            onEffectFilterListener = (OnEffectFilterListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_effect_filter,container,false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getEffectsFilter();
        handleClick();
    }



    private void getEffectsFilter()
    {
        // A loaded list is reused on the current view's list; otherwise loading starts. filterData
        // starts empty, so the first call always loads.
        if (filterData != null && filterData.size()!=0)
        {
            binding.rvEffectsList.setAdapter(adapter);
        }else {
            filterLoadTask = new FilterDataLoadingTask(this);
            // Runs on the shared thread pool, so it does not wait behind other tasks on the
            // default serial executor.
            filterLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }


    /**
     * Static and holding the fragment weakly, so a pending load neither keeps a closed fragment in
     * memory nor delivers into one that has been collected.
     */
    private static class FilterDataLoadingTask extends AsyncTask<Void, String, List<String>> {

        private WeakReference<EffectFilterFragment> fragmentReference;
        FilterDataLoadingTask(EffectFilterFragment fragment) {
            fragmentReference = new WeakReference<>(fragment);
        }

        @Override
        protected List<String> doInBackground(Void... voids) {
            // Logs the color filter list but returns the animation filter list, which is the list
            // the sheet shows.
            Commn.commonLog("filter_list:"+ RecordCommon.getColorFilterList().toString()+":");
            return RecordCommon.getAnimationFilterList();
        }

        @Override
        protected void onPostExecute(List<String> filters) {
            super.onPostExecute(filters);
            // Runs on the main thread. A cancelled task never reaches this point, because
            // AsyncTask calls onCancelled instead.
            EffectFilterFragment fragment = fragmentReference.get();
            if (fragment != null) {
                fragment.notifyDataChanged(filters);
            }
        }
    }

    private void notifyDataChanged(List<String> filterPaths) {
        // The loaded list replaces the field. If it came back empty, the next getEffectsFilter
        // call starts another load.
        filterData = filterPaths;
        Commn.commonLog("filterData:"+filterData.toString());
        setAdapter();
    }

    private void setAdapter()
    {
        adapter = new EffectFilterAdapter(binding.getRoot().getContext(),filterData,onEffectFilterListener);
        binding.rvEffectsList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (filterLoadTask != null) {
            // cancel(true) also interrupts the worker thread if it is still running, and it keeps
            // onPostExecute from touching the destroyed fragment's views.
            filterLoadTask.cancel(true);
            filterLoadTask = null;
        }
    }

    private void handleClick()
    {
        binding.ivEffectsClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        binding.tvResetEffects.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEffectFilterListener.onResetEffect(true);
            }
        });
    }

}
