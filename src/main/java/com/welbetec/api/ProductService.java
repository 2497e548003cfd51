package com.welbetec.api;

import com.welbetec.entity.AccountEntity;
import com.welbetec.entity.BannerEntity;
import com.welbetec.entity.ClassifyEntity;
import com.welbetec.entity.GoodsEntity;
import com.welbetec.entity.TaskEntity;
import com.welbetec.entity.TrialEntity;
import com.welbetec.http.HttpResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit declarations for task and product endpoints. applyTaskStepOne, applyTaskStepTwo and
 * applyTaskStepThree all POST to api/task_apply and differ only in the form fields they send. Step
 * one sends the collection, shopping_cart and focus_on flags, while steps two and three add
 * apply_status and user_apply_id, so nothing in the path tells the steps apart. The query key
 * keywrods is the wire name the server expects. getTaskDetail takes id but sends it as task_id,
 * whereas getApplyTask sends its id under the field name id. task_id and shop_id are ints, so they
 * are always sent, as 0 if the caller has no value. getBanner and getClassify carry no token. getGoodsList sends its filters as
 * Strings, and Retrofit leaves a null filter out of the query, so passing null drops that filter
 * instead of sending an empty value.
 */
public interface ProductService {
    /**
     * 获取商品列表
     *
     * @param page_size
     * @param page
     * @param keywords
     * @param cat_id     分类ID
     * @param is_new     1
     * @param is_hot     1
     * @param trial_products_rebate　是否试用商品(返利商品)：0否1是
     * @param type       0,额外奖励 1,作为品定金
     * @return HttpResult<List<GoodsEntity>>
     */
    @GET("api/get_task_list")
    Observable<HttpResult<List<GoodsEntity>>> getGoodsList(@Header("Authorization") String token,
                                                           @Query("keywrods") String keywords,
                                                           @Query("cat_id") String cat_id,
                                                           @Query("is_new") String is_new,
                                                           @Query("is_hot") String is_hot,
                                                           @Query("trial_products_rebate") String trial_products_rebate,
                                                           @Query("type") String type,
                                                           @Query("page_size") int page_size,
                                                           @Query("page") int page);

    /**
     * 获取banner广告位
     *
     * @return HttpResult<List<BannerEntity>>
     */
    @GET("api/banner")
    Observable<HttpResult<List<BannerEntity>>> getBanner();

    /**
     * 获取产品详情
     *
     * @param token
     * @param id 任务id
     * @return HttpResult<TaskEntity>
     */
    @GET("api/get_task_info")
    Observable<HttpResult<TaskEntity>> getTaskDetail(@Header("Authorization") String token,
                                                     @Query("task_id") int id);

    /**
     * 获取帐号列表
     * @return HttpResult<List<AccountEntity>>
     */
    @GET("api/get_task_accounts")
    Observable<HttpResult<List<AccountEntity>>> getAccountList(@Header("Authorization") String token,
                                                               @Query("task_id") int task_id);

    /**
     * 获取商品分类
     * @return
     */
    @GET("api/get_task_catgory")
    Observable<HttpResult<List<ClassifyEntity>>> getClassify();

    /**
     * 获取申请任务
     * @param token
     * @param id 申请任务id
     * @return
     */
    @FormUrlEncoded
    @POST("api/task_item")
    Observable<HttpResult<TrialEntity>>getApplyTask(@Header("Authorization") String token,
                                                    @Field("id") int id);

    /**
     * 申领试用
     * @param token
     * @param task_id
     * @param shop_id
     * @return
     */
    @FormUrlEncoded
    @POST("api/task_create")
    Observable<HttpResult<TrialEntity>>createApplyTask(@Header("Authorization") String token,
                                                         @Field("task_id") int task_id,
                                                         @Field("shop_id") int shop_id);

    /**
     * 申请任务第一步
     * @param token
     * @param task_id
     * @param shop_id
     * @param collection 是否收藏  0否1是
     * @param shopping_cart 是否加入购物车 0否1是
     * @param focus_on 是否收藏  0否1是
     * @return
     */
    @FormUrlEncoded
    @POST("api/task_apply")
    Observable<HttpResult>applyTaskStepOne(@Header("Authorization") String token,
                                         @Field("task_id") int task_id,
                                         @Field("shop_id") int shop_id,
                                         @Field("collection") String collection,
                                         @Field("shopping_cart") String shopping_cart,
                                         @Field("focus_on") String focus_on);

    /**
     * 申请任务第二步
     * @param token
     * @param task_id
     * @param shop_id
     * @param write_indent
     * @param write_indent_image
     * @param apply_status 状态：0待申请 1审核中 2待发货 3待插入数据 4审核拒绝 5待返款 6交易完成 7待操作
     * @param user_apply_id 编号
     * @return
     */
    @FormUrlEncoded
    @POST("api/task_apply")
    Observable<HttpResult>applyTaskStepTwo(@Header("Authorization") String token,
                                         @Field("task_id") int task_id,
                                         @Field("shop_id") int shop_id,
                                         @Field("write_indent") String write_indent,
                                         @Field("write_indent_image") String write_indent_image,
                                         @Field("apply_status") String apply_status,
                                         @Field("user_apply_id") String user_apply_id);

    /**
     * 申请任务第三步
     * @param token
     * @param task_id
     * @param shop_id
     * @param write_report_material
     * @param write_logistics_material
     * @param apply_status 状态：0待申请 1审核中 2待发货 3待插入数据 4审核拒绝 5待返款 6交易完成 7待操作
     * @param user_apply_id 编号
     * @return
     */
    @FormUrlEncoded
    @POST("api/task_apply")
    Observable<HttpResult>applyTaskStepThree(@Header("Authorization") String token,
                                         @Field("task_id") int task_id,
                                         @Field("shop_id") int shop_id,
                                         @Field("write_report_material") String write_report_material,
                                         @Field("write_logistics_material") String write_logistics_material,
                                         @Field("apply_status") String apply_status,
                                         @Field("user_apply_id") String user_apply_id);
}
