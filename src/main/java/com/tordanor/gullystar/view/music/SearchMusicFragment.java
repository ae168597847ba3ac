/*
 * Shows the music ViewModel's searchMusicAdapter in a RecyclerView. It finds the tabs fragment by
 * its class's simple name in its own manager and takes MusicViewModel from it, so it shows the
 * same adapter instance the tabs' ViewModel holds. The back arrow pops the back stack to return to
 * the tabs.
 */
package com.tordanor.gullystar.view.music;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanor.gullystar.R;
import com.tordanor.gullystar.viewmodel.MusicViewModel;

/**
 * The sounds of one category ("more"), shown in place of the music tabs; its back arrow returns
 * to them.
 */
public class SearchMusicFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_music, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Precondition: MusicMainFragment must be in this fragment's manager under this tag, as
        // MusicFrameFragment adds it.
        Fragment tabs = getParentFragmentManager().findFragmentByTag(MusicMainFragment.class.getSimpleName());
        MusicViewModel viewModel = ViewModelProviders.of(tabs).get(MusicViewModel.class);
        ((RecyclerView) view.findViewById(R.id.rv_search_music)).setAdapter(viewModel.searchMusicAdapter);
        view.findViewById(R.id.img_back).setOnClickListener(v -> getParentFragmentManager().popBackStack());
    }
}
