/*
 * Shows a bottom sheet for one video, passed as a JSON argument, and offers three actions: copy a
 * short share link, report the post, or download a watermarked copy and share it. On creation the
 * video is parsed and a Branch short link is requested in the background, which later fills
 * viewModel.shareUrl. A share-target tap or the download button goes through initPermission, then
 * checkAlreadyAvailable, which either reuses the finished file or calls startDownload. After
 * PRDownloader finishes, applyWatermark overlays a logo and the user name and merges the clip with
 * a promo clip through EpEditor, and on success readyToShare opens the chooser. The share intent,
 * the path fields and the isDownloadClick guard are shared across these asynchronous callbacks.
 */
package com.tordanor.gullystar.view.share;

import VideoHandle.EpDraw;
import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.tordanor.gullystar.Extras.Commn;
import com.tordanor.gullystar.R;
import com.tordanor.gullystar.databinding.FragmentShareSheetBinding;
import com.tordanor.gullystar.model.videos.Video;
import com.tordanor.gullystar.utils.CustomDialogBuilder;
import com.tordanor.gullystar.utils.Global;
import com.tordanor.gullystar.view.home.ReportSheetFragment;
import com.tordanor.gullystar.viewmodel.ShareSheetViewModel;
import com.tordanor.gullystar.viewmodelfactory.ViewModelFactory;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class ShareSheetFragment extends BottomSheetDialogFragment {
    FragmentShareSheetBinding binding;
    ShareSheetViewModel viewModel;
    BottomSheetDialog bottomSheetDialog;
    /**
     * Built either by a share-target tap, with a fixed package, or by initPermission, with none,
     * and carried through download and merge to readyToShare.
     */
    Intent share;
    /**
     * Stays empty until a share-target tap happens with a link available; readyToShare then falls
     * back to shareText.
     */
    String shareBody = "";
    private static final int MY_PERMISSIONS_REQUEST = 101;
    File download_directry;
    TextView tv_percentage;
    /**
     * Guards initPermission against starting a second download while one is in progress.
     */
    Boolean isDownloadClick = false;
    private CustomDialogBuilder customDialogBuilder;
    private String download_name = "";
    File outputFile;
    /**
     * A directory, not the video itself; the downloaded file sits inside it under the post's video
     * name.
     */
    File video_file_output;
    String downloadedVideos;
    /**
     * Folder that holds the generated logo and user name PNGs and the promo clip used by
     * applyWatermark.
     */
    String waterMark_Path;

    /**
     * Must be set before readyToShare or applyWatermark runs; checkAlreadyAvailable sets it on
     * reuse and startDownload sets it otherwise.
     */
    String video_directory_path;
    File font_file;

    // For a custom Material bottom sheet
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // A touch outside the sheet no longer closes it; it closes through dismiss calls or other
        // dialog input.
        dialog.setOnShowListener(dialog1 -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog1;
            d.setCanceledOnTouchOutside(false);
        });
        // Kept so the merge success callback can close the sheet before sharing.
        bottomSheetDialog = dialog;
        return dialog;
    }

    /**
     * Default share text, used alone when no link was available at tap time.
     */
    String shareText = "Hi! Check out this video on TordanorStar- India's own short video app , available in more than 10 Indian languages With 30+ channels including fashion, entertainment, comedy, sports and many more. Download now & get 100 star's.\n" + "https://play.google.com/store/apps/details?id=com.tordanor.gullystar";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_share_sheet, container, false);

        // The ViewModel is scoped to this fragment, so video and shareUrl live only as long as
        // this sheet.
        viewModel = ViewModelProviders.of(this, new ViewModelFactory(new ShareSheetViewModel()).createFor()).get(ShareSheetViewModel.class);
        customDialogBuilder = new CustomDialogBuilder(getActivity());
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initView sets viewModel.video, which the report button, the observer and
        // the download path all read.
        initView();
        initListeners();
        initObserve();
    }

    private void initView() {
        binding.setViewModel(viewModel);
        if (getArguments() != null && getArguments().getString("video") != null) {
            viewModel.video = new Gson().fromJson(getArguments().getString("video"), Video.Data.class);
        }
        // Reads viewModel.video straight away, so the argument has to be parsed first.
        createVideoShareLink();
    }

    private void initListeners() {
        binding.btnCopy.setOnClickListener(v -> {
            if (getActivity() != null) {
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // shareUrl is filled asynchronously by createVideoShareLink, so a tap before the
                // callback copies whatever value it holds at that moment.
                ClipData clip = ClipData.newPlainText("Video link", viewModel.shareUrl);
                if (cm != null) {
                    cm.setPrimaryClip(clip);
                    Toast.makeText(getActivity(), "Copied Clipboard To Successfully", Toast.LENGTH_SHORT).show();
                }
            }
        });

        binding.btnDownload.setOnClickListener(v -> {
            // Drops any app target left by an earlier share tap.
            share = null;
            initPermission();
        });

        binding.btnReport.setOnClickListener(v -> {
            ReportSheetFragment reportSheetFragment = new ReportSheetFragment();
            Bundle bundle = new Bundle();
            bundle.putString("postid", viewModel.video.getPostId());
            bundle.putInt("reporttype", 1);
            reportSheetFragment.setArguments(bundle);
            if (getParentFragment() != null) {
                // The report sheet is attached to the parent's child fragment manager because this
                // sheet dismisses itself right after.
                reportSheetFragment.show(getParentFragment().getChildFragmentManager(), reportSheetFragment.getClass().getSimpleName());
            }
            ShareSheetFragment.this.dismiss();
        });
    }

    private void initObserve() {
        viewModel.onItemClick.observe(this, type -> {
            // Types 1, 2 and 3 pin the intent to a fixed app package; any other value leaves it
            // unset, so the chooser lists all apps.
            share = new Intent(Intent.ACTION_SEND);
            switch (type) {
                case 1:
                    share.setPackage("com.instagram.android");
                    break;
                case 2:
                    share.setPackage("com.facebook.katana");
                    break;
                case 3:
                    share.setPackage("com.whatsapp");
                    break;
            }

            // Without a link nothing proceeds, but share keeps the chosen target for a later
            // download tap.
            if (viewModel != null && viewModel.shareUrl != null) {
                shareBody = viewModel.shareUrl + "\n" + shareText;
                initPermission();
            }
        });
    }

    private void initPermission() {
        // Returns while a download is under way; the flag is set when the download starts and
        // cleared on completion, error or merge result.
        if (isDownloadClick) {
            return;
        }
        // The download button clears share before arriving here, so its intent has no package and
        // the chooser lists every app.
        if (share == null) {
            share = new Intent(Intent.ACTION_SEND);
        }

        if (getActivity() != null) {
            // Both read and write storage must already be granted; if either is missing, both are
            // requested together.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED) {
                checkAlreadyAvailable();
            } else {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST);
            }
        }
    }

    public void checkAlreadyAvailable() {
        // Despite its name, this is the final watermarked file, built from the same path that
        // applyWatermark writes and readyToShare reads.
        File dir = new File(
                Environment.getExternalStorageDirectory()
                        .getAbsolutePath()
                        + "/"
                        + getString(R.string.app_name)
                        + "/" + Commn.Videos + "/" +viewModel.watermark_name+ viewModel.video.getPost_video_name());
        if (dir.exists()) {
            // Set here because startDownload, which otherwise sets it, is skipped on this branch.
            video_directory_path = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + "/"
                    + getString(R.string.app_name)
                    + "/" + Commn.Videos ;
            Commn.myToast(getActivity(), "Already Downloaded in : " + dir.getAbsolutePath());
            readyToShare();
        } else {
            startDownload();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST:
                // Only the first result, the read permission, is checked, and a grant goes
                // straight to startDownload without the existing-file check.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startDownload();
                }
                break;
        }
    }

    private void startDownload() {
        Log.e("VideoUrl",Global.POST_CDN+viewModel.video.getPost_video_name());
        // video_directory_path and downloadedVideos resolve to the same folder, so the download
        // and the watermarked output sit side by side and differ only by the watermark_name
        // prefix.
        video_directory_path = Environment.getExternalStorageDirectory().getAbsolutePath()
                +"/"+getString(R.string.app_name)+ "/" + Commn.Videos ;

       downloadedVideos = Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + "/"
                + getString(R.string.app_name)
                + "/"
                + Commn.Videos ;

       waterMark_Path=Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + "/"
                + getString(R.string.app_name)
                + "/"
                + Commn.PromoVideo ;

        video_file_output = new File(downloadedVideos);
        // mkdirs returns false when the folder already exists, so the isDirectory test below is
        // what decides whether to continue.
        if (!video_file_output.mkdirs()) {
            video_file_output.mkdirs();
        }

        // When the folder could not be created, no download starts and the guard stays cleared.
        if (!video_file_output.isDirectory()) {

            isDownloadClick = false;
            Log.e("VideoUrl","Directory nhi he bhai");
        }
        else {
            Log.e("VideoUrl","Directory he bhai");
            isDownloadClick = true;

        // The file is saved under its own post video name, which is the exact path applyWatermark
        // later opens.
        PRDownloader.download(Global.POST_CDN+viewModel.video.getPost_video_name(), video_file_output.getAbsolutePath(), viewModel.video.getPost_video_name())
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                        customDialogBuilder.showLoadingDialog();
                        // The percentage view is taken from the dialog only after it is shown.
                        tv_percentage = customDialogBuilder.tv_percentage;

                        customDialogBuilder.showPercentageLoading();

                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        isDownloadClick = true;
                        // Bytes are multiplied before dividing to keep integer precision; for
                        // example 2,500,000 of 10,000,000 bytes gives 250,000,000 / 10,000,000 =
                        // 25.
                        long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
                        if (tv_percentage != null) {
                            tv_percentage.setText(progressPercent + "%");
                        }
                        Log.e("Percentage", progress.toString() + "%" + "\nCurrentBytes : " + progress.currentBytes + "\nTotalBytes : " + progress.totalBytes);

                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // The guard is cleared as soon as the download ends, before watermarking
                        // begins.
                        isDownloadClick = false;

                        Commn.commonLog("VideoPath:" + video_file_output.getAbsolutePath());

                            try {

                                // The loading dialog stays open here; applyWatermark reuses it,
                                // and the merge callbacks hide it.
                                applyWatermark();
                            } catch (IOException e) {
                                e.printStackTrace();
                                customDialogBuilder.hideLoadingDialog();
                                Commn.myToast(getActivity(), "Saving failed...");
                            }

                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        // On failure the dialog closes silently; only a log line records the
                        // error.
                        isDownloadClick = false;
                        customDialogBuilder.hideLoadingDialog();
                        if (error != null) {
                            Commn.commonLog("VideoPath:onError: " + error + " ");
                        }
                    }
                });
    }
    }

    public File getPath() {
        if (getActivity() != null) {
            // Uses the app's external files folder when external storage is mounted, otherwise its
            // internal files folder; without an activity it falls back to the system root
            // directory path.
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? getActivity().getExternalFilesDir(null) : getActivity().getFilesDir();
        } else {
            return new File(Environment.getRootDirectory().getAbsolutePath());
        }
    }

    private void createVideoShareLink() {
        // The whole Video.Data is embedded as JSON in the link's custom metadata under the key
        // "data".
        String json = new Gson().toJson(viewModel.video);
        String text = viewModel.video.getPostDescription();

        Log.i("ShareJson", "Json Object: " + json);
        BranchUniversalObject buo = new BranchUniversalObject()
                .setCanonicalIdentifier("content/12345")
                .setTitle(text)
                .setContentImageUrl(Global.POST_CDN + viewModel.video.getPostImage())
                .setContentDescription(viewModel.video.getPostDescription())
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC).setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .setContentMetadata(new ContentMetadata().addCustomMetadata("data", json));

        LinkProperties lp = new LinkProperties()
                .setFeature("sharing")
                .setCampaign("Content launch")
                .setStage("Video")
                .addControlParameter("custom", "data")
                .addControlParameter("custom_random", Long.toString(Calendar.getInstance().getTimeInMillis()));
        if (getActivity() != null) {
            // The callback runs later; the error argument is ignored, so whatever url arrives,
            // possibly null, is stored.
            buo.generateShortUrl(getActivity(), lp, (url, error) -> {
                Log.d("VIDEO_URL", "shareProfile: " + url);
                viewModel.shareUrl = url;
            });
        }
    }

    public void applyWatermark() throws IOException {

        // Runs inside the download-complete callback while the loading dialog is still shown, and
        // switches its text to a saving message.
        tv_percentage = customDialogBuilder.tv_percentage;

        customDialogBuilder.showPercentageLoading();
        tv_percentage.setText("Saving...");

        // Draw an image in place of text

        Bitmap myBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo);

        File imageFile = new File(waterMark_Path, "gullystarLogo.PNG");

        // waterMark_Path is not created here; if the folder is missing this throws, and the
        // caller's catch shows "Saving failed...".
        FileOutputStream fos = new FileOutputStream(imageFile);
        myBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        fos.flush();
        fos.close();
        String path_gullystaricon=waterMark_Path+"/"+"gullystarLogo.PNG";

        File user_imageFile = new File(waterMark_Path, "username.PNG");

        FileOutputStream user_fos = new FileOutputStream(user_imageFile);
        // The user name is rendered at size 18 in white, the same size as the measuring Paint
        // below, so the overlay box roughly fits the bitmap.
        Bitmap b=textAsBitmap(viewModel.video.getUserName(), 18, Color.WHITE);

        b.compress(Bitmap.CompressFormat.PNG, 100, user_fos);
        user_fos.flush();
        user_fos.close();
        String path_username=waterMark_Path+"/"+"username.PNG";

        List<EpVideo> epVideolist=new ArrayList<>();
        List<EpDraw> epDrawlist=new ArrayList<EpDraw>();

        // Matches the destination used by startDownload: the folder plus the post video name.
        EpVideo epVideo = new EpVideo(video_file_output.getAbsolutePath() + "/" + viewModel.video.getPost_video_name());

        // Paint used to measure the user name overlay
        Paint p=new Paint();
        p.setTextSize(18);
        p.setColor(Color.WHITE);
        p.setTextAlign(Paint.Align.LEFT);
        p.setAntiAlias(true);

        epDrawlist.add(new EpDraw( path_gullystaricon, 15, 15, 80, 100, false));

        // Adding 0.5 before the int cast rounds, e.g. a measured width of 60.3 becomes (int) 60.8
        // = 60.
        int textwidth=(int)(p.measureText(viewModel.video.getUserName())+ 0.5f);              // round
        // Height is the rounded ascent plus descent, e.g. ascent −16.7 and descent 4.4 give
        // (int)(17 + 4.4 + 0.5) = 21.
        int textheight=(int)((int)(-p.ascent()+ 0.5f)+p.descent()+ 0.5f);

        // The name sits to the right of the logo's left edge, at the measured text size.
        epDrawlist.add(new EpDraw(path_username,80,50 , textwidth, textheight, false));

        for (int i=0;i<epDrawlist.size();i++){
            epVideo.addDraw(epDrawlist.get(i));
        }

        epVideolist.add(epVideo);

        File saved_path=new File(waterMark_Path);
        // promo_video.mp4 must already be in waterMark_Path; it gets the same two overlays and is
        // merged after the downloaded clip.
        EpVideo epVideo2 = new EpVideo(saved_path.getAbsolutePath()+"/promo_video.mp4");

        for (int i=0;i<epDrawlist.size();i++){
            epVideo2.addDraw(epDrawlist.get(i));
        }
        epVideolist.add(epVideo2);

        Commn.commonLog("");

// set OutputOption
        EpEditor.OutputOption outputOption = new EpEditor.OutputOption(video_directory_path + "/" +viewModel.watermark_name+ viewModel.video.getPost_video_name());

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        retriever.setDataSource(getActivity(), Uri.fromFile(new File(video_file_output.getAbsolutePath() + "/" + viewModel.video.getPost_video_name())));

        // Output size follows the downloaded clip; when its width cannot be read, 480 by 360 is
        // used, with the same frame and bit rate either way.
        if(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!=null){

            outputOption.setWidth(Integer.parseInt(Objects.requireNonNull(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH))));
            outputOption.setHeight(Integer.parseInt(Objects.requireNonNull(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT))));

            outputOption.frameRate = 30;
            outputOption.bitRate = 10;
        } else {
            outputOption.setWidth(480);
            outputOption.setHeight(360);
            outputOption.frameRate = 30;
            outputOption.bitRate = 10;
        }
        // Released after the size is read, before the long merge starts.
        retriever.release();

        Commn.commonLog("epvideolit:"+new Gson().toJson(epVideolist));
        EpEditor.merge(epVideolist, outputOption, new OnEditorListener() {
            @Override
            public void onSuccess() {
                // Clears the guard; the dialog and share steps run on the UI thread through
                // runOnUiThread.
                isDownloadClick = false;
                Log.e("Progress", "onSuccess");
                Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customDialogBuilder.hideLoadingDialog();
                        Toast.makeText(getActivity(), "Saved Successfully", Toast.LENGTH_SHORT).show();
                        Log.e("VideoPath", video_file_output.getAbsolutePath());
                        if (bottomSheetDialog != null) {
                            bottomSheetDialog.dismiss();
                        }

                        // Runs after the sheet is dismissed, using the share intent and shareBody
                        // kept from the tap that started this flow.
                        readyToShare();
                    }
                });
            }

            @Override
            public void onFailure() {
                try {
                    // On failure the guard and dialog are reset; any exception here, including a
                    // detached fragment in requireNonNull, is only logged.
                    isDownloadClick = false;
                    customDialogBuilder.hideLoadingDialog();
                    Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                } catch (Exception e) {
                    Commn.commonLog("share exeption:" + e.getMessage() + " ");
                    e.printStackTrace();
                }

            }

            @Override
            public void onProgress(float progress) {
                Log.e("Progress", "onProgress");
                Log.e("Progress : ", progress + "%");
            }
        });
    }
    /**
     * Returns a bitmap sized to the text, whose width is the rounded measured width and whose
     * height is baseline plus descent, with the text drawn at x 0 on that baseline.
     */
    public Bitmap textAsBitmap(String text, float textSize, int textColor) {

        // Uses the bold asset font, not the default typeface used for the measuring Paint in
        // applyWatermark.
        Typeface myTypeface = Typeface.createFromAsset(binding.getRoot().getContext().getAssets(), "simple_bold.ttf");
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setAntiAlias(true);
        paint.setTypeface(myTypeface);
        // E.g. ascent −16.7 gives baseline (int) 17.2 = 17, so glyph tops start at the bitmap's
        // top edge.
        float baseline = (int) (-paint.ascent() + 0.5f); // ascent() is negative
        int width = (int) (paint.measureText(text) + 0.5f); // round
        int height = (int) (baseline + paint.descent() + 0.5f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }


    private void readyToShare() {
        // Covers reuse reached without a prior tap setting an intent.
        if (share == null) {
            share = new Intent(Intent.ACTION_SEND);
        }
        //Read saved or downloaded video and share to insta, fb and watsapp.
        File saved_video = new File(video_directory_path + "/" + viewModel.watermark_name + viewModel.video.getPost_video_name());
        Commn.commonLog("final_video_share_path:" + saved_video.getAbsolutePath());
        // From Android N on, a content URI from FileProvider with authority "<package>.provider"
        // is used; that authority must match a provider declared by the app, or getUriForFile
        // throws.
        Uri videoURI = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                FileProvider.getUriForFile(binding.getRoot().getContext(),
                        binding.getRoot().getContext().getPackageName() + ".provider", saved_video)
                : Uri.fromFile(saved_video);
        share.putExtra(Intent.EXTRA_TEXT, shareBody.isEmpty() ? shareText : shareBody);
        // The MIME type is guessed from the file extension and is null when the extension is
        // unknown.
        share.setType(URLConnection.guessContentTypeFromName(saved_video.getName()));
        share.putExtra(Intent.EXTRA_STREAM, videoURI);
        startActivity(Intent.createChooser(share, "Share File"));
    }
}
