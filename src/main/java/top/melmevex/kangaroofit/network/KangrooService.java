/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, turned into a working client by
 * RetrofitManager. Every path is relative to the configured base URL, and all but one login
 * variant send form-encoded POST bodies built from their @Field parameters. Several endpoints have
 * overloads that differ only in which fields they send. Responses are parsed as JSON into the
 * listed entity types, and each Observable performs its request only when subscribed.
 */
package top.melmevex.kangaroofit.network;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

import top.melmevex.kangaroofit.model.entity.CalorieResponse;
import top.melmevex.kangaroofit.model.entity.TrainDataResponse;
import top.melmevex.kangaroofit.model.entity.TrainingItemResponse;
import top.melmevex.kangaroofit.model.entity.TrainingResponse;
import top.melmevex.kangaroofit.model.entity.UserResponse;
import top.melmevex.kangaroofit.model.entity.WeightResponse;

/**
 * The annotation silences unused warnings because several overloads and variants here have no
 * callers among the shown classes.
 */
@SuppressWarnings("unused")
public interface KangrooService {
    /**
     * Call-based variant of the captcha request: the caller runs it with execute or enqueue
     * instead of subscribing, against the same endpoint as getCaptchaRx.
     */
    @FormUrlEncoded
    @POST("api/getVfCode.json")
    Call<ResponseBody> getCaptcha(@Field("tel_num") String mobile);

    @FormUrlEncoded
    @POST("api/getVfCode.json")
    Observable<ResponseBody> getCaptchaRx(@Field("tel_num") String mobile);

    //注册，
    @FormUrlEncoded
    @POST("api/register.json")
    Observable<UserResponse> register(@Field("tel_num") String telNum, @Field("password") String pwd, @Field("vf_code") String vfCode);

    /**
     * Same endpoint as the three-field register, but it also sends height and weight as strings.
     */
    @FormUrlEncoded
    @POST("api/register.json")
    Observable<UserResponse> register(@Field("tel_num") String telNum,
                                      @Field("password") String pwd,
                                      @Field("vf_code") String vfCode,
                                      @Field("height") String height,
                                      @Field("weight") String weight
    );

    /**
     * Not form-encoded: the caller builds the whole request body and content type, and it is
     * posted as is.
     */
    @POST("api/login.json")
    Observable<UserResponse> login(@Body RequestBody body);

    @FormUrlEncoded
    @POST("api/login.json")
    Observable<UserResponse> login(@Field("tel_num") String mobile, @Field("password") String pwd);

    @FormUrlEncoded
    @POST("api/changePassword.json")
    Observable<UserResponse> changePwd(@Field("tel_num") String telNum, @Field("password") String pwd, @Field("vf_code") String vfCode);

    @FormUrlEncoded
    @POST("api/updateUserInfo.json")
    Observable<UserResponse> updateUserName(@Field("id") String id, @Field("nick_name") String name);

    @FormUrlEncoded
    @POST("api/updateUserInfo.json")
    Observable<UserResponse> updateUserMotto(@Field("id") String id, @Field("features") String motto);

    @FormUrlEncoded
    @POST("api/updateUserInfo.json")
    Observable<UserResponse> updateUserInfo(
            @Field("id") String id,
            @Field("nick_name") String name,
            @Field("sex") String sex,
            @Field("birthday") String dob,
            @Field("height") String height,
            @Field("weight") String weight
    );

    /**
     * Records one weight entry for the user. All values, weight and period included, go as
     * strings, so the caller formats the numbers.
     */
    @FormUrlEncoded
    @POST("api/setWeightHis.json")
    Observable<UserResponse> uploadWeightHistory(
            @Field("user_id") String userId,
            @Field("tel_num") String telNum,
            @Field("weight") String weight,
            @Field("period") String period);

    @FormUrlEncoded
    @POST("api/setCalorieHis.json")
    Observable<UserResponse> uploadCalorieHistory(
            @Field("user_id") String userId,
            @Field("tel_num") String telNum,
            @Field("calorie") String calorie,
            @Field("period") String period);

    /**
     * Paged read: pageNum and pageSize are sent as form values and the server picks the page; the
     * same paging pair is used by getWeightHis and getTrainingHistory.
     */
    @FormUrlEncoded
    @POST("api/getCalorieHis.json")
    Observable<CalorieResponse> getCalorieHis(
            @Field("user_id") String userId,
            @Field("pageNum") int pageNum,
            @Field("pageSize") int pageSize
    );

    @FormUrlEncoded
    @POST("api/getWeightHis.json")
    Observable<WeightResponse> getWeightHis(
            @Field("user_id") String userId,
            @Field("pageNum") int pageNum,
            @Field("pageSize") int pageSize
    );

    @FormUrlEncoded
    @POST("api/createTrainingRecord.json")
    Observable<TrainingItemResponse> createTrainingRecord(@Field("user_id") String userId);

    @FormUrlEncoded
    @POST("api/createTrainingRecord.json")
    Observable<TrainingItemResponse> createTrainingRecord(@Field("user_id") String userId, @FieldMap() Map<String, String> maps);

    @FormUrlEncoded
    @POST("api/updateTrainingRecord.json")
    Observable<TrainingItemResponse> updateTrainingRecord(@Field("user_id") String userId);

    @FormUrlEncoded
    @POST("api/updateTrainingRecord.json")
    Observable<TrainingItemResponse> updateTrainingRecord(@Field("user_id") String userId, @FieldMap() Map<String, String> maps);

    @FormUrlEncoded
    @POST("api/getTrainDataTotal.json")
    Observable<TrainDataResponse> getTotalTrainData(@Field("user_id") String userId);

    @FormUrlEncoded
    @POST("api/getTrainingHis.json")
    Observable<TrainingResponse> getTrainingHistory(
            @Field("user_id") String userId,
            @Field("pageNum") int pageNum,
            @Field("pageSize") int pageSize
    );
}
