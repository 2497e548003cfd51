package com.welbetec.api;

import com.welbetec.entity.CustomerServiceEntity;
import com.welbetec.entity.GradeEquityEntity;
import com.welbetec.entity.InviteLogEntity;
import com.welbetec.entity.MoneyDetailEntity;
import com.welbetec.entity.MsgEntity;
import com.welbetec.entity.ShopNumEntity;
import com.welbetec.entity.TrialEntity;
import com.welbetec.entity.UserInfoEntity;
import com.welbetec.entity.WalletEntity;
import com.welbetec.entity.WithdrawInfoEntity;
import com.welbetec.entity.WithdrawRecordEntity;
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
 * Retrofit declarations for account, wallet and record endpoints. Paged lists take page_size and
 * page as int query values; MineServiceImp always passes ProductServiceImp.pageSize for page_size.
 * getTagList, getCustomerService and getGradeEquity send no Authorization header, so they work
 * without a session; every other method sends the token as given. Multi-value fields such as
 * naughty, naughty_image and tags are single comma-separated strings built by the caller; nothing
 * here splits or checks them. setShopNumber names the account kind by type, while modifyShopNumber
 * names an existing record by number_id and sends no type. status parameters are Strings, so null,
 * empty and 0 are different values: Retrofit omits a null query entirely, which for
 * getWithdrawRecord means the documented default of all records rather than status 0. withdraw
 * takes money as a String and sends it untouched; nothing here checks its format or range.
 */
public interface MineService {
    /**
     * 我的钱包
     * @param token
     * @returns
     */
    @GET("api/wallet")
    Observable<HttpResult<WalletEntity>> myWallet(@Header("Authorization") String token);

    /**
     * 已添加帐号
     * @param token
     * @returns
     */
    @GET("api/get_shop_number")
    Observable<HttpResult<List<ShopNumEntity>>> getShopNumber(@Header("Authorization") String token);

    /**
     * 添加账号
     * @param token
     * @param type 1淘宝 2京东 3拼多多
     * @param account_number 姓名
     * @param receive_city 地区
     * @param receive_address 收货地址
     * @param naughty 淘宝旺旺号 多个逗号隔开
     * @param naughty_image 淘宝旺旺号图片 多个逗号隔开
     * @param grade_image
     * @param tags 标签ID 多个逗号隔开
     * @returns
     */
    @FormUrlEncoded
    @POST("api/set_shop_number")
    Observable<HttpResult> setShopNumber(@Header("Authorization") String token,
                                         @Field("type") String type,
                                         @Field("account_number") String account_number,
                                         @Field("receive_city") String receive_city,
                                         @Field("receive_address") String receive_address,
                                         @Field("naughty") String naughty,
                                         @Field("naughty_image") String naughty_image,
                                         @Field("grade_image") String grade_image,
                                         @Field("tags") String tags);

    /**
     * 修改账号
     * @param token
     * @param number_id   ID
     * @param account_number  姓名
     * @param receive_city    地区 130000-北京 120000-天津 140000-山西 130100-石家庄 130600-保定
     * @param receive_address 详细地址
     * @param naughty   淘宝旺旺号
     * @param naughty_image    淘宝旺旺号图片链接（4个）
     * @param grade_image    淘宝等级图片
     * @param tags   标签ID 多个逗号隔开
     * @returns
     */
    @FormUrlEncoded
    @POST("api/up_shop_number")
    Observable<HttpResult> modifyShopNumber(@Header("Authorization") String token,
                                         @Field("number_id") String number_id,
                                         @Field("account_number") String account_number,
                                         @Field("receive_city") String receive_city,
                                         @Field("receive_address") String receive_address,
                                         @Field("naughty") String naughty,
                                         @Field("naughty_image") String naughty_image,
                                         @Field("grade_image") String grade_image,
                                         @Field("tags") String tags);

    /**
     * 删除账号
     * @param token
     * @param number_id
     * @returns
     */
    @FormUrlEncoded
    @POST("api/del_shop_number")
    Observable<HttpResult> delShopNumber(@Header("Authorization") String token,
                                         @Field("number_id") String number_id);

    /**
     * 获取标签
     * @return
     */
    @GET("api/get_tag_list")
    Observable<HttpResult<List<UserInfoEntity.TagBean>>>getTagList();

    /**
     * 设置标签
     * @param token
     * @param tags
     * @return
     */
    @FormUrlEncoded
    @POST("api/set_member_tag")
    Observable<HttpResult<UserInfoEntity>>setTagList(@Header("Authorization") String token,
                                        @Field("tags") String tags);

    /**
     * 在线客服
     * @return
     */
    @GET("api/get_customer_service")
    Observable<HttpResult<CustomerServiceEntity>>getCustomerService();

    /**
     * 获取提现记录
     *
     * @param token
     * @param status 状态默认：全部 0审核 1成功 2失败 3冻结（提现冻结）
     * @param page_size     分页数
     * @param page  第几页
     * @return
     */
    @GET("api/get_withdraw_log")
    Observable<HttpResult<List<WithdrawRecordEntity>>> getWithdrawRecord(@Header("Authorization") String token,
                                                                         @Query("status") String status,
                                                                         @Query("page_size") int page_size,
                                                                         @Query("page") int page);

    /**
     * 获取用户余额明细
     *
     * @param token
     * @param time
     * @returns
     */
    @GET("api/get_money_log")
    Observable<HttpResult<List<MoneyDetailEntity>>> getMoneyDetail(@Header("Authorization") String token,
                                                       @Query("time") String time);

    /**
     * 获取等级权益
     * @return
     */
    @GET("api/get_grade_equity")
    Observable<HttpResult<GradeEquityEntity>> getGradeEquity();

    /**
     * 邀请记录
     * @return
     */
    @GET("api/get_user_invitation_log")
    Observable<HttpResult<InviteLogEntity>> getInviteRecord(@Header("Authorization") String token);

    /**
     * 获取我得申请列
     * @param token
     * @param status  状态：0待申请 1审核中 2待发货 3待插入数据 4审核拒绝 5待返款 6交易完成 7待操作 8申请退款 9中差评 10跨店返款 11未中评
     * @param page_size
     * @param page
     * @return
     */
    @GET("api/my_apply")
    Observable<HttpResult<List<TrialEntity>>> getMyApply(@Header("Authorization") String token,
                                            @Query("status") String status,
                                            @Query("page_size") int page_size,
                                            @Query("page") int page);

    /**
     * 获取用户提现信息
     * @param token
     * @return
     */
    @GET("api/get_user_withdraw_info")
    Observable<HttpResult<WithdrawInfoEntity>>getUserWithdrawInfo(@Header("Authorization") String token);

    /**
     * 申请提现
     * @param token
     * @param true_name
     * @param money
     * @param payment
     * @param zfb_number
     * @param bank_card_number
     * @param bank_site
     * @return
     */
    @FormUrlEncoded
    @POST("api/set_user_withdraw")
    Observable<HttpResult>withdraw(@Header("Authorization") String token,
                                   @Field("true_name") String true_name,
                                   @Field("money") String money,
                                   @Field("payment") String payment,
                                   @Field("zfb_number") String zfb_number,
                                   @Field("bank_card_number") String bank_card_number,
                                   @Field("bank_site") String bank_site);

    /**
     * Paged message list; unlike the other paged calls it has no status filter, and page_size
     * comes from ProductServiceImp.pageSize through MineServiceImp.
     */
    @GET("api/get_user_message")
    Observable<HttpResult<List<MsgEntity>>> getMsgRecord(@Header("Authorization") String token,
                                                    @Query("page_size") int page_size,
                                                    @Query("page") int page);

}
