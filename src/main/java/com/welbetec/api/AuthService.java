/*
 * Declares the Retrofit endpoints for sign-up, login, password, profile, identity and membership
 * calls. Each method names one server path and returns an RxJava Observable that emits the server
 * reply parsed into an HttpResult. AuthServiceImp calls methods of the same names through its
 * inherited authService field, adding the stored token and a result mapping before subscribing.
 * Calls that change data are form-encoded POSTs whose @Field strings are the exact keys the server
 * reads, while logout and the reads are GETs. As with Retrofit's RxJava adapter in general, no
 * request goes out until the returned Observable is subscribed.
 */
package com.welbetec.api;

import com.welbetec.entity.CodeEntity;
import com.welbetec.entity.LoginEntity;
import com.welbetec.entity.NameAuthEntity;
import com.welbetec.entity.UserInfoEntity;
import com.welbetec.http.HttpResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface AuthService {
    /**
     * 注册
     * @param mobile
     * @param password
     * @param password_confirmation
     * @param verify_code
     * @param verify_key
     * @param invitation_code
     * @return
     */
    @FormUrlEncoded
    @POST("api/register")
    Observable<HttpResult<LoginEntity>> register(@Field("mobile") String mobile,
                                                 @Field("password") String password,
                                                 @Field("password_confirmation") String password_confirmation,
                                                 @Field("verify_code") String verify_code,
                                                 @Field("verify_key") String verify_key,
                                                @Field("invitation_code") String invitation_code);

    /**
     * 忘记密码
     * @param mobile
     * @param new_password
     * @param confirm_password
     * @param verify_code
     * @param verify_key
     * @return
     */
    @FormUrlEncoded
    @POST("api/forget_password")
    Observable<HttpResult> forgetPassword(@Field("mobile") String mobile,
                                          @Field("new_password") String new_password,
                                          @Field("confirm_password") String confirm_password,
                                          @Field("verify_code") String verify_code,
                                          @Field("verify_key") String verify_key);

    /**
     * 修改密码
     * @param token
     * @param mobile
     * @param new_password
     * @param new_password_confirmation
     * @param verify_code
     * @param verify_key
     * @return
     */
    @FormUrlEncoded
    @POST("api/change_password")
    Observable<HttpResult> changePassword(@Header("Authorization") String token,
                                          @Field("mobile")String mobile,
                                          @Field("new_password") String new_password,
                                          @Field("new_password_confirmation") String new_password_confirmation,
                                          @Field("verify_code") String verify_code,
                                          @Field("verify_key") String verify_key);

    /**
     * 退出登录
     * @param token
     * @return
     */
    @GET("api/logout")
    Observable<HttpResult> logout(@Header("Authorization") String token);

    /**
     * 登录
     * @param mobile
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("api/login")
    Observable<HttpResult<LoginEntity>> login(@Field("mobile") String mobile,
                                    @Field("password") String password);

    /**
     * 个人信息
     * @param token
     * @return
     */
    @GET("api/user_info")
    Observable<HttpResult<UserInfoEntity>> userInfo(@Header("Authorization") String token);

    /**
     * 修改头像
     * @param token
     * @param filename
     * @return
     */
    @FormUrlEncoded
    @POST("api/user_cover_up")
    Observable<HttpResult> userHead(@Header("Authorization") String token,
                                    @Field("filename") String filename);

    /**
     * 修改基础信息
     * @param token
     * @param sex
     * @param birthday
     * @param name
     * @return
     */
    @FormUrlEncoded
    @POST("api/user_info_up")
    Observable<HttpResult> userSexBirth(@Header("Authorization") String token,
                                        @Field("sex") String sex,
                                        @Field("birthday") String birthday,
                                        @Field("name") String name);

    /**
     * 获取验证码
     * @param mobile
     * @return
     */
    @GET("api/get_mobile_code")
    Observable<HttpResult<CodeEntity>> getVerificationCode(@Query("mobile") String mobile);

    /**
     * 实名认证
     * @param token
     * @param true_name
     * @param card_number
     * @param card_true_img
     * @param card_false_img
     * @return
     */
    @FormUrlEncoded
    @POST("api/user_real_name")
    Observable<HttpResult> userNameAuth(@Header("Authorization") String token,
                                        @Field("true_name") String true_name,
                                        @Field("card_number") String card_number,
                                        @Field("card_true_img") String card_true_img,
                                        @Field("card_false_img") String card_false_img);

    /**
     * 实名认证信息
     * @param token
     * @return
     */
    @GET("api/get_user_real")
    Observable<HttpResult<NameAuthEntity>> getUserNameAuth(@Header("Authorization") String token);

    /**
     * 购买会员
     * @param token
     * @param buy_img
     * @return
     */
    @FormUrlEncoded
    @POST("api/user_buy_vip")
    Observable<HttpResult> userBuyVip(@Header("Authorization") String token,@Field("buy_img") String buy_img);

}
