/*
 * Declares the server endpoints as a Retrofit interface. Global.initRetrofit creates its
 * implementation, which resolves each relative path against API_URL and turns each response body
 * into the named model with Gson. Every method returns an RxJava Single that emits that one parsed
 * response or an error, and nothing is sent until it is subscribed. Every call carries the API key
 * as an apikey header, and several also pass a token as the Authorization header.
 */
package com.tordanor.gullystar.utils;

import com.tordanor.gullystar.model.RestResponse;
import com.tordanor.gullystar.model.UsersChannel.ChannelsModel;
import com.tordanor.gullystar.model.music.Musics;
import com.tordanor.gullystar.model.music.SoundData;
import com.tordanor.gullystar.model.user.User;
import com.tordanor.gullystar.model.videos.Video;

import java.util.HashMap;

import io.reactivex.Single;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * The app's server calls made through Retrofit (Global.initRetrofit()).
 */
public interface ApiService {

    /**
     * Takes no token or user id, only the key; the returned User is what MainActivity stores and
     * reads the id and identity from.
     */
    @POST("api/User/guest_login")
    Single<User> guestLogin(@Header("apikey") String apiKey);

    @FormUrlEncoded
    @POST("api/User/reward")
    Single<RestResponse> rewardUser(@Header("Authorization") String token,
                                    @Field("user_id") String userId,
                                    @Field("reward") String reward,
                                    @Header("apikey") String apiKey);

    @FormUrlEncoded
    @POST("api/Post/user_channels")
    Single<ChannelsModel> getUserChannels(@Header("Authorization") String token,
                                          @Field("user_id") String userId,
                                          @Header("apikey") String apiKey);

    /**
     * Paged query: count and start go out as form fields next to two user ids, with my_user_id
     * sent separately from user_id.
     */
    @FormUrlEncoded
    @POST("api/Post/user_liked_videos")
    Single<Video> getUserLikedVideos(@Field("user_id") String userId,
                                     @Field("count") int count,
                                     @Field("start") int start,
                                     @Field("my_user_id") String myUserId,
                                     @Header("apikey") String apiKey);

    /**
     * Same count and start paging fields, keyed by user_id, without any Authorization header.
     */
    @FormUrlEncoded
    @POST("api/Post/user_tags_videos")
    Single<Video> getUserTagsVideos(@Field("count") int count,
                                    @Field("start") int start,
                                    @Field("user_id") String userId,
                                    @Header("apikey") String apiKey);

    /** The image part may be null: the request then carries no image. */
    @Multipart
    @POST("api/Post/create_channel")
    Single<RestResponse> createChannel(@Header("Authorization") String token,
                                       @PartMap HashMap<String, RequestBody> partMap,
                                       @Part MultipartBody.Part image,
                                       @Header("apikey") String apiKey);

    /**
     * The only GET here: no body, just the key header.
     */
    @GET("api/Sound/sound_list")
    Single<Musics> getSoundList(@Header("apikey") String apiKey);

    /**
     * sound_ids is one string field, so a set of ids goes out as a single joined string.
     */
    @FormUrlEncoded
    @POST("api/Sound/fav_sound_list")
    Single<Musics> getFavSoundList(@Field("sound_ids") String soundIds,
                                   @Header("apikey") String apiKey);

    @FormUrlEncoded
    @POST("api/Sound/sound_data")
    Single<SoundData> getSoundData(@Field("sound_id") String soundId,
                                   @Header("apikey") String apiKey);

    /**
     * Same count and start paging fields as the other video lists, keyed by sound_id.
     */
    @FormUrlEncoded
    @POST("api/Sound/sound_videos")
    Single<Video> getSoundVideos(@Field("sound_id") String soundId,
                                 @Field("count") int count,
                                 @Field("start") int start,
                                 @Header("apikey") String apiKey);

    /**
     * For You and Following share one shape: token, user id and key, each answered by the Video
     * model that HomeFragment reads.
     */
    @FormUrlEncoded
    @POST("api/Post/for_you_videos")
    Single<Video> getForYouVideos(@Header("Authorization") String token,
                                  @Field("user_id") String userId,
                                  @Header("apikey") String apiKey);

    @FormUrlEncoded
    @POST("api/Post/following_videos")
    Single<Video> getFollowingVideos(@Header("Authorization") String token,
                                     @Field("user_id") String userId,
                                     @Header("apikey") String apiKey);

    /**
     * report_type is an int field while reason is free text; ReportSheetFragment sends the picked
     * reason string.
     */
    @FormUrlEncoded
    @POST("api/Post/report_post")
    Single<RestResponse> reportPost(@Header("Authorization") String token,
                                    @Field("user_id") String userId,
                                    @Field("post_id") String postId,
                                    @Field("report_type") int reportType,
                                    @Field("reason") String reason,
                                    @Header("apikey") String apiKey);
}
