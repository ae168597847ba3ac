/*
 * Lets the user create or update their channel. On start it binds the layout, wires the click
 * handlers, builds the session manager and, when a logged-in user has saved channel info, prefills
 * the name, description and image from the first saved channel and labels the button "Update
 * Channel". Picking an image stores its path. Pressing the button checks that the name is not
 * blank, shows a progress dialog and sends a multipart request with the user id, name, description
 * and an optional image. On a true status it shows the server message and refreshes the saved
 * channel info.
 */
package com.tordanor.gullystar.view.profile;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.tordanor.gullystar.Extras.Commn;
import com.tordanor.gullystar.R;
import com.tordanor.gullystar.databinding.ActivityCreateChannelBinding;
import com.tordanor.gullystar.utils.BindingAdapters;
import com.tordanor.gullystar.utils.Global;
import com.tordanor.gullystar.utils.SessionManager;
import com.tordanor.gullystar.view.base.BaseActivity;
import com.tordanor.gullystar.view.media.BottomSheetImagePicker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CreateChannelActivity extends BaseActivity {
    ActivityCreateChannelBinding binding;
    private Context context;
    private CreateChannelActivity activity;
    private SessionManager sessionManager;
    /**
     * Reset to true on each button press, so an earlier failed check does not block a later
     * submit.
     */
    private boolean isFilled = true;
    private String channel_name, channel_desc;
    /**
     * Stays null until an image is picked; afterwards it holds the path that createChannelApi
     * turns into a File.
     */
    String channel_image_uri;
    private CompositeDisposable disposable = new CompositeDisposable();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_channel);
        activity = this;
        context = activity;
        handleClick();
        // Must run before getChannelInfo, which reads sessionManager. handleClick may come first
        // because its listeners only run after a later tap.
        iniData();
        getChannelInfo();
    }

    private void iniData() {
        sessionManager = new SessionManager(activity);
    }

    private void getChannelInfo() {
        // Without a logged-in user, nothing is set here and the button keeps its text from the
        // layout.
        if (sessionManager.getUser() != null && sessionManager.getUser().getData() != null) {
            if (sessionManager.getChannelsInfo() != null && sessionManager.getChannelsInfo().getData() != null) {
                Commn.commonLog("saved_channels_info:" + new Gson().toJson(sessionManager.getChannelsInfo().getData()));
                setDataInUI();
            } else {
                setNoData();
            }
        }
    }

    private void setNoData() {
        binding.btCreateChannel.setText("Create Channel");
    }

    private void setDataInUI() {
        // Only the first saved channel is shown; an empty list is handled like having no data.
        if (sessionManager.getChannelsInfo().getData().size() > 0) {
            binding.btCreateChannel.setText("Update Channel");
            Glide.with(getApplicationContext())
                    .load(Global.CHANNEL_IMAGE_CDN + sessionManager.getChannelsInfo().getData().get(0).getChannel_image())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.ivChannelImage);
            binding.etChannelName.setText("" + sessionManager.getChannelsInfo().getData().get(0).getChannel_name());
            binding.etChannelDesc.setText("" + sessionManager.getChannelsInfo().getData().get(0).getChannel_description());
        } else {
            setNoData();
        }
    }

    private void handleClick() {
        binding.imgBack.setOnClickListener(v -> onBackPressed());
        binding.ivChannelImage.setOnClickListener(v -> {
            // open bottom sheet
            BottomSheetImagePicker bottomSheetImagePicker = new BottomSheetImagePicker();
            bottomSheetImagePicker.setOnDismiss(new BottomSheetImagePicker.OnDismiss() {
                @Override
                public void onDismiss(String imageUri) {
                    Commn.commonLog("selected_channel_image:" + imageUri + " ");
                    // An empty result keeps the earlier path and preview unchanged.
                    if (!imageUri.isEmpty()) {
                        channel_image_uri = imageUri;
                        BindingAdapters.loadMediaImage(binding.ivChannelImage, imageUri, true);
                    }
                }
            });
            bottomSheetImagePicker.show(getSupportFragmentManager(), BottomSheetImagePicker.class.getSimpleName());
        });

        binding.btCreateChannel.setOnClickListener(v -> {
            // Read on every press so the request sends the current field contents.
            isFilled = true;
            channel_name = binding.etChannelName.getText().toString();
            channel_desc = binding.etChannelDesc.getText().toString();

            // Trimming makes a whitespace-only name count as empty, but the untrimmed name is what
            // gets sent. The description has no check and may be empty.
            if (TextUtils.isEmpty(channel_name.trim())) {
                binding.etChannelName.setError("Enter Channel Name");
                binding.etChannelName.requestFocus();
                isFilled = false;
            }

            if (isFilled) {
                // The dialog is skipped while the activity is finishing, but the request is still
                // sent.
                if (!activity.isFinishing()) {
                    Commn.showDialog(activity);
                }
                createChannelApi();
            }

        });
    }
    /**
     * Wraps one text field as a text/plain multipart part and logs its value.
     */
    public RequestBody toRequestBody(String value) {
        Commn.commonLog("myAll_channelcreatedata:"+value+" ");
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }
    private void createChannelApi() {

        HashMap<String, RequestBody> data = new HashMap<>();
        data.put(Commn.user_id, toRequestBody(Global.USER_ID));

        data.put(Commn.channel_name, toRequestBody(this.channel_name));
        data.put(Commn.channel_description, toRequestBody(this.channel_desc));

        MultipartBody.Part imagePart = null;
        // With no picked image, imagePart stays null and is passed to createChannel as null.
        if (channel_image_uri != null&&!channel_image_uri.isEmpty()) {
            File imageFile = new File(this.channel_image_uri);
            Commn.commonLog("final_for_send_uri:" + imageFile.getAbsolutePath() + " ");
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
            imagePart = MultipartBody.Part.createFormData(Commn.channel_image, imageFile.getName(), imageBody);
        }

        // The request runs on the io scheduler and its result is handled on the main thread. The
        // callback gets either a response or a throwable.
        new CompositeDisposable().add(Global.initRetrofit().createChannel(Global.ACCESS_TOKEN, data, imagePart, Global.API_KEY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe((response, throwable) -> {
                    // Runs for both success and failure, so the dialog always closes; a failure or
                    // a false status shows no message.
                    Commn.hideDialog(activity);
                    if (response != null && response.getStatus() != null && response.getStatus()) {
                        Commn.myToast(context, response.getMessage());
                        // Reloads the saved channel info for this user, so the next opening of
                        // this screen prefills the updated channel.
                        new Global().saveChannelsInfo(sessionManager.getUser().getData().getIdentity(), context);
                    }

                }));


    }
}
