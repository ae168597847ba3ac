/*
 * Shows the videos a user liked as a paged list, loading more when the user scrolls to the end.
 * The user id comes from the parent fragment's ProfileViewModel, falling back to the signed-in
 * user. Each request asks for count items from offset likeVidStart; every response with data
 * advances the offset. When a request ends, the load-more spinner stops and isloading is cleared
 * so the next page can be requested. Pending requests are dropped when the view is destroyed.
 */
package com.tordanor.gullystar.new_works.new_fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;
import com.tordanor.gullystar.Extras.Commn;
import com.tordanor.gullystar.R;
import com.tordanor.gullystar.adapter.ProfileVideosAdapter;
import com.tordanor.gullystar.databinding.FragmentLikedVideosBinding;
import com.tordanor.gullystar.utils.Global;
import com.tordanor.gullystar.viewmodel.ProfileViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class LikedVideosFragment extends Fragment {

    private FragmentLikedVideosBinding binding;

    private ProfileViewModel parentViewModel;
    private String userId = Global.USER_ID;
    /**
     * Offset of the next page: 0, then 10, 20 and so on with count 10.
     */
    public int likeVidStart = 0;
    public int count = 10;
    /**
     * Emits after each request ends, successful or not.
     */
    public MutableLiveData<Boolean> onLoadMoreComplete = new MutableLiveData<>();
    public ProfileVideosAdapter adapter = new ProfileVideosAdapter("liked_videos");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_liked_videos, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a parent fragment, parentViewModel stays null and initView will fail on it.
        if (getParentFragment() != null) {
            parentViewModel = ViewModelProviders.of(getParentFragment()).get(ProfileViewModel.class);
        }
        initView();
        initListeners();
        initObserve();
    }

    private void initView() {
        if (parentViewModel.userId != null)
            userId = parentViewModel.userId;
        if (userId == null || userId.isEmpty())
            userId = Global.USER_ID;
        // Fragment fields outlive the view, so a recreated view restarts paging from the first
        // page.
        likeVidStart = 0;
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fall_in);
        binding.recyclerview.startAnimation(animation);
        fetchUserVideos(false);
        // Only load-more is enabled; pull-to-refresh stays off.
        binding.refreshlout.setEnableRefresh(false);
    }

    ObservableBoolean isloading = new ObservableBoolean(true);

    private void initObserve() {
        // Bound to the view's lifecycle, so observation stops when the view is destroyed.
        onLoadMoreComplete.observe(getViewLifecycleOwner(), b -> {
            binding.refreshlout.finishLoadMore();
        });
    }

    private void initListeners() {
        // While a page is loading, the running request's end stops the spinner; a second request
        // would ask for the same offset.
        binding.refreshlout.setOnLoadMoreListener(layout -> {
            if (!isloading.get()) fetchUserVideos(true);
        });
        binding.recyclerview.setAdapter(adapter);
    }


    private CompositeDisposable disposable = new CompositeDisposable();

    private void fetchUserVideos(boolean loadMore) {
        disposable.add(Global.initRetrofit().getUserLikedVideos(userId, count, likeVidStart, Global.USER_ID, Global.API_KEY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> isloading.set(true))
                .doOnTerminate(() -> {
                    // setValue must run on the main thread, which observeOn above ensures.
                    onLoadMoreComplete.setValue(true);
                    isloading.set(false);
                })
                .subscribe((video, throwable) -> {
                    binding.progressBar.setVisibility(View.GONE);
                    // When neither data nor an error arrives, only the progress bar is hidden.
                    if (video != null && video.getData() != null) {
                        Commn.commonLog("liked_vides_data;" + new Gson().toJson(video));
                        if (loadMore) {
                            adapter.loadMore(video.getData());
                        } else if (!(new Gson().toJson(video.getData()).equals(new Gson().toJson(adapter.mList)))) {
                            adapter.updateData(video.getData());
                        }
                        // The offset grows by count, not by the number of videos returned: a page
                        // of 7 still moves it from 10 to 20.
                        likeVidStart += count;
                    } else if (throwable != null) {
                        Commn.myToast(binding.getRoot().getContext(), "Server Error...");
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        // clear disposes pending requests but keeps the container usable when a new view is
        // created.
        disposable.clear();
        super.onDestroyView();
    }
}
