/*
 * Shows a user's tagged videos in a paged list through ProfileVideosAdapter. Once the activity
 * exists, it takes the user id from the parent fragment's ProfileViewModel, requests the first
 * page and then lets load-more request the pages after it. Each request asks for count items
 * starting at tagsVidStart. isloading and onLoadMoreComplete tie each request to the refresh
 * layout's load-more spinner.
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
import com.tordanor.gullystar.databinding.FragmentTagsVideosBinding;
import com.tordanor.gullystar.utils.Global;
import com.tordanor.gullystar.viewmodel.ProfileViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class TagsVideosFragment extends Fragment {

    private FragmentTagsVideosBinding binding;

    private String userId = Global.USER_ID;

    public ProfileVideosAdapter adapter = new ProfileVideosAdapter("tags_videos");

    /**
     * Starts true, so load-more is ignored until the first request ends. doOnSubscribe sets it and
     * doOnTerminate clears it.
     */
    ObservableBoolean isloading = new ObservableBoolean(true);

    /**
     * Offset of the next page and the page size. After two responses with data, tagsVidStart goes
     * 0 to 10 to 20.
     */
    public int tagsVidStart = 0, count = 10;

    public MutableLiveData<Boolean> onLoadMoreComplete = new MutableLiveData<>();

    private ProfileViewModel parentViewModel;

    public TagsVideosFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tags_videos, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // parentViewModel is set only when this fragment is nested. initView reads it, so this
        // lookup has to come first.
        if (getParentFragment() != null) {
            parentViewModel = ViewModelProviders.of(getParentFragment()).get(ProfileViewModel.class);
        }
        initView();
        initListeners();
        initObserve();
    }

    private void initView() {
        // The parent's id is used when set. If the result is null or empty, it falls back to
        // Global.USER_ID.
        if (parentViewModel.userId != null) {
            userId = parentViewModel.userId;
        }
        if (userId == null || userId.isEmpty()) {
            userId = Global.USER_ID;
        }
        tagsVidStart = 0;

        Animation controller = AnimationUtils.loadAnimation(getActivity(), R.anim.fall_in);
        binding.recyclerview.startAnimation(controller);
        fetchUserVideos(false);

        binding.refreshlout.setEnableRefresh(false);
    }

    private void initObserve() {
        // Observed with the view's lifecycle, so the callback stops once the view is destroyed and
        // never reaches an old binding.
        onLoadMoreComplete.observe(getViewLifecycleOwner(), aBoolean -> binding.refreshlout.finishLoadMore());
    }

    private void initListeners() {
        // While a page is loading, the running request's end stops the spinner; a second request
        // would ask for the same offset.
        binding.refreshlout.setOnLoadMoreListener(refreshLayout -> {
            if (!isloading.get()) fetchUserVideos(true);
        });
        binding.recyclerview.setAdapter(adapter);
    }

    private CompositeDisposable disposable = new CompositeDisposable();

    /**
     * When isLoadMore is true, the page is appended. Otherwise the list is replaced, but only if
     * the new data's JSON differs from the adapter's current list, so an identical first page
     * leaves the view alone.
     */
    private void fetchUserVideos(boolean isLoadMore) {
        disposable.add(Global.initRetrofit().getUserTagsVideos(count, tagsVidStart, userId, Global.API_KEY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> isloading.set(true))
                .doOnTerminate(() -> {
                    // doOnTerminate comes after observeOn, so it runs on the main thread as
                    // MutableLiveData.setValue requires. It runs after both success and error.
                    onLoadMoreComplete.setValue(true);
                    isloading.set(false);
                }).subscribe((video, e) -> {
                    binding.progressBar.setVisibility(View.GONE);
                    if (video != null && video.getData() != null) {
                        Commn.commonLog("tags_videos:" + new Gson().toJson(video));
                        if (isLoadMore) {
                            adapter.loadMore(video.getData());
                        } else if (!new Gson().toJson(video.getData()).equals(new Gson().toJson(adapter.mList))) {
                            adapter.updateData(video.getData());
                        }
                        if (video.getPost_count() == 0) {
                            Commn.myToast(binding.getRoot().getContext(), "No Videos in Tags");
                        }
                        // The offset only moves when data arrived, so after a failure or null data
                        // the next load-more asks for the same page again.
                        tagsVidStart += count;
                    } else {
                        Commn.myToast(binding.getRoot().getContext(), e != null ? "Server Error..." : "No Videos in Tags");
                        Commn.commonLog("tags_videos_error:" + new Gson().toJson(video) + " " + e);
                    }
                })
        );
    }

    @Override
    public void onDestroyView() {
        // clear() cancels pending requests, so no callback writes to this view's binding, and it
        // keeps the container usable if the view is recreated.
        disposable.clear();
        super.onDestroyView();
    }


}
