/*
 * Builds the three-tab music pager and keeps previews and the device tab in step with the page on
 * screen. The adapter makes a MusicChildFragment for the server and favourites positions and a
 * LocalSoundFragment for the device position. After every pager update it tells the device tab
 * whether it is shown. A page change or a pause posts true to the shared stopMusic, and selecting
 * favourites forces that tab to be rebuilt. The ViewModel is scoped to this fragment, and
 * SearchMusicFragment reaches the same instance by finding this fragment.
 */
package com.tordanor.gullystar.view.music;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tordanor.gullystar.R;
import com.tordanor.gullystar.new_works.new_fragments.LocalSoundFragment;
import com.tordanor.gullystar.viewmodel.MusicViewModel;

/**
 * The music picker's tabs in MusicFrameFragment's frame: the server's music, the favourites and
 * the device's music. It owns the MusicViewModel its tabs and the "more" list share.
 */
public class MusicMainFragment extends Fragment {
    /**
     * Pager positions; position 0, not named here, is the server tab.
     */
    private static final int FAVOURITES = 1;
    private static final int DEVICE = 2;

    private MusicViewModel viewModel;
    private ViewPager pager;
    /** The device tab's last visibility, told to it only when it changes. */
    private Fragment deviceTab;
    private boolean deviceVisible;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so it outlives view recreation and is shared with anything that
        // looks this fragment up.
        viewModel = ViewModelProviders.of(this).get(MusicViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_music_main, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        int[] titles = {R.string.music_tab_server, R.string.music_tab_favourites, R.string.music_tab_device};
        pager = view.findViewById(R.id.vp_music);
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the behaviour in which off-screen pages are also
        // resumed and learn whether they are shown only through the visible hint.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Positions 0 and 1 share MusicChildFragment and are told apart by the position
                // passed in; only position 2 gives the device list.
                return position == DEVICE ? new LocalSoundFragment() : MusicChildFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }

            /** The favourites tab is rebuilt each time it is shown, so that it lists the latest ones. */
            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE makes notifyDataSetChanged destroy the favourites page and call
                // getItem for it again, while the other tabs keep their instances.
                return object instanceof MusicChildFragment && ((Fragment) object).requireArguments().getInt("type") == FAVOURITES
                        ? PagerAdapter.POSITION_NONE : PagerAdapter.POSITION_UNCHANGED;
            }

            @Override
            public void finishUpdate(@NonNull ViewGroup container) {
                super.finishUpdate(container);
                // Runs after every transaction the adapter finishes, so visibility is recomputed
                // from the current item each time.
                boolean visible = pager.getCurrentItem() == DEVICE;
                for (Fragment tab : getChildFragmentManager().getFragments()) {
                    // Tells the device tab only on a change: either a new instance, such as after
                    // the pager rebuilt it, or a flip of visibility. Repeated updates on the same
                    // page therefore make no repeat calls.
                    if (tab instanceof LocalSoundFragment && (tab != deviceTab || visible != deviceVisible)) {
                        ((LocalSoundFragment) tab).setVisibleStatus(visible);
                        deviceTab = tab;
                        deviceVisible = visible;
                    }
                }
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Any page switch stops whatever preview the previous tab was playing.
                viewModel.stopMusic.setValue(true);
                if (position == FAVOURITES) {
                    // Together with getItemPosition, this rebuilds the favourites page each time
                    // it is selected.
                    pager.getAdapter().notifyDataSetChanged();
                }
            }
        });
        ((TabLayout) view.findViewById(R.id.tab_music)).setupWithViewPager(pager);
    }

    /** Previews stop when the picker closes or gives way to the "more" list. */
    @Override
    public void onPause() {
        viewModel.stopMusic.setValue(true);
        super.onPause();
    }
}
