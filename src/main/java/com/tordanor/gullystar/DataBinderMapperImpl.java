/*
 * The static block fills four tables once through add(): names and binder factories in two
 * parallel lists, a map from layout id to 1-based list position, and a map from root tag to layout
 * id. getDataBinder goes from layout id to position, checks that the view's tag matches the
 * layout, and calls the factory. getLayoutId runs the tag map the other way. Layouts this mapper
 * does not know return null or 0, so the merged mapper can ask the dependency mappers.
 */
package com.tordanor.gullystar;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tordanor.gullystar.databinding.ActivityMyNewAliCameraBindingImpl;
import com.tordanor.gullystar.databinding.ActivityMyNewAliEditorBindingImpl;
import com.tordanor.gullystar.databinding.CameraContentsLayoutBindingImpl;
import com.tordanor.gullystar.databinding.FragmentBeatyBindingImpl;
import com.tordanor.gullystar.databinding.FragmentEffectFilterBindingImpl;
import com.tordanor.gullystar.databinding.FragmentFilterBindingImpl;
import com.tordanor.gullystar.databinding.VideoSpeedLayoutBindingImpl;
import com.tordanor.gullystar.databinding.ActivityCreateChannelBindingImpl;
import com.tordanor.gullystar.databinding.ActivityForgotPasswordBindingImpl;
import com.tordanor.gullystar.databinding.AttachmentExtraBindingImpl;
import com.tordanor.gullystar.databinding.ChatHeaderBindingImpl;
import com.tordanor.gullystar.databinding.FragmentLikedVideosBindingImpl;
import com.tordanor.gullystar.databinding.FragmentTagsVideosBindingImpl;
import com.tordanor.gullystar.databinding.SingleChatUserBindingImpl;
import com.tordanor.gullystar.databinding.TrendingVidesLayoutBindingImpl;
import com.tordanor.gullystar.databinding.UserRecentChatItemsBindingImpl;
import com.tordanor.gullystar.databinding.ItemMusicBindingImpl;
import com.tordanor.gullystar.databinding.FragmentMusicChildBindingImpl;
import com.tordanor.gullystar.databinding.FragmentLocalSoundBindingImpl;
import com.tordanor.gullystar.databinding.ActivitySoundVideosBindingImpl;
import com.tordanor.gullystar.databinding.FragmentShareSheetBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BiFunction;

/**
 * The app's binding mapper, as the data binding generator would write it: each binding layout,
 * the tag its root carries ("layout/x_0") and the binding class built for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * It stores the position plus one, because SparseIntArray.get returns 0 for a missing key, so
     * 0 can mean "not a layout of this mapper".
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray();
    /**
     * LAYOUT_NAMES and BINDERS share indexes: entry i of each is the same layout.
     */
    private static final List<String> LAYOUT_NAMES = new ArrayList<>();
    private static final List<BiFunction<DataBindingComponent, View, ViewDataBinding>> BINDERS = new ArrayList<>();
    /**
     * Maps a root tag such as "layout/item_music_0" back to its layout id.
     */
    private static final HashMap<String, Integer> TAG_LOOKUP = new HashMap<>();

    static {
        // The order of these calls fixes the positions: the first layout gets 1, the second 2, and
        // so on.
        add(R.layout.activity_my_new_ali_camera, "activity_my_new_ali_camera", ActivityMyNewAliCameraBindingImpl::new);
        add(R.layout.activity_my_new_ali_editor, "activity_my_new_ali_editor", ActivityMyNewAliEditorBindingImpl::new);
        add(R.layout.camera_contents_layout, "camera_contents_layout", CameraContentsLayoutBindingImpl::new);
        add(R.layout.fragment_beaty, "fragment_beaty", FragmentBeatyBindingImpl::new);
        add(R.layout.fragment_effect_filter, "fragment_effect_filter", FragmentEffectFilterBindingImpl::new);
        add(R.layout.fragment_filter, "fragment_filter", FragmentFilterBindingImpl::new);
        add(R.layout.video_speed_layout, "video_speed_layout", VideoSpeedLayoutBindingImpl::new);
        add(R.layout.activity_forgot_password, "activity_forgot_password", ActivityForgotPasswordBindingImpl::new);
        add(R.layout.attachment_extra, "attachment_extra", AttachmentExtraBindingImpl::new);
        add(R.layout.chat_header, "chat_header", ChatHeaderBindingImpl::new);
        add(R.layout.single_chat_user, "single_chat_user", SingleChatUserBindingImpl::new);
        add(R.layout.user_recent_chat_items, "user_recent_chat_items", UserRecentChatItemsBindingImpl::new);
        add(R.layout.fragment_liked_videos, "fragment_liked_videos", FragmentLikedVideosBindingImpl::new);
        add(R.layout.fragment_tags_videos, "fragment_tags_videos", FragmentTagsVideosBindingImpl::new);
        add(R.layout.activity_create_channel, "activity_create_channel", ActivityCreateChannelBindingImpl::new);
        add(R.layout.item_music, "item_music", ItemMusicBindingImpl::new);
        add(R.layout.fragment_music_child, "fragment_music_child", FragmentMusicChildBindingImpl::new);
        add(R.layout.fragment_local_sound, "fragment_local_sound", FragmentLocalSoundBindingImpl::new);
        add(R.layout.activity_sound_videos, "activity_sound_videos", ActivitySoundVideosBindingImpl::new);
        add(R.layout.trending_vides_layout, "trending_vides_layout", TrendingVidesLayoutBindingImpl::new);
        add(R.layout.fragment_share_sheet, "fragment_share_sheet", FragmentShareSheetBindingImpl::new);
    }

    private static void add(int layoutId, String name, BiFunction<DataBindingComponent, View, ViewDataBinding> binder) {
        LAYOUT_NAMES.add(name);
        BINDERS.add(binder);
        // The size after adding is this entry's position plus one; e.g. camera_contents_layout,
        // the third call, stores 3.
        INTERNAL_LAYOUT_ID_LOOKUP.put(layoutId, BINDERS.size());
        // A layout id added twice would keep only the later entry in both maps.
        TAG_LOOKUP.put("layout/" + name + "_0", layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: fragment_filter, added sixth, looks up 6 and reads list index 5.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                // A bound root must carry the tag the layout writes; an untagged view is an error,
                // not a miss.
                throw new RuntimeException("view must have a tag");
            }
            String name = LAYOUT_NAMES.get(localizedLayoutId - 1);
            // Only the "_0" tag is accepted, so a root with any other tag goes to the exception
            // below.
            if (("layout/" + name + "_0").equals(tag)) {
                return BINDERS.get(localizedLayoutId - 1).apply(component, view);
            }
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        // Unknown layouts give null, so other mappers can handle them.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts with several root views are not mapped here and always give null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            // 0 means "no layout" to the caller, for null tags and for unknown ones alike.
            return 0;
        }
        Integer tmpVal = TAG_LOOKUP.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // An id that is not in the table gives null.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        // The base adapters mapper is listed so the bindings it provides can be found too.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        /**
         * Sized for the five ids BR declares.
         */
        static final SparseArray<String> sKeys = new SparseArray<>(5);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.isFav, "isFav");
            sKeys.put(BR.soundData, "soundData");
            sKeys.put(BR.viewModel, "viewModel");
            sKeys.put(BR.viewmodel, "viewmodel");
        }
    }
}
