/*
 * Wraps the MineService endpoints for wallet, shop accounts, tags, withdrawals, invitations,
 * applications and messages, following the same pattern as AuthServiceImp and ProductServiceImp.
 * Each method builds the call on the inherited mMineService, maps it through HttpResultFunc<T> or
 * HttpResultFunc2, and passes it with the caller's Subscriber to toSubscribe. Most methods attach
 * the token read from AppConfig at call time; getTagList, getCustomerService and getGradeEquity
 * send none. The paged calls take only a page number and borrow the page size from
 * ProductServiceImp.pageSize, so that shared field also sets the page length here.
 */
package com.welbetec.api;

import com.welbetec.app.AppConfig;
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
import com.welbetec.http.HttpMethods;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class MineServiceImp extends HttpMethods {

    public static MineServiceImp getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void getShopNumber(Subscriber subscriber) {
        Observable observable = mMineService.getShopNumber(AppConfig.getInstance().getUserToken())
                .map(new HttpResultFunc<List<ShopNumEntity>>());
        toSubscribe(observable, subscriber);
    }

    public void setShopNumber(Subscriber subscriber,
                              String type,
                              String account_number,
                              String receive_city,
                              String receive_address,
                              String naughty,
                              String naughty_image,
                              String grade_image,
                              String tags) {
        // Arguments go to MineService by position, in the same order as this signature.
        // setShopNumber and modifyShopNumber differ only in their first field, type versus
        // number_id, so copying one call to write the other needs that argument changed.
        Observable observable = mMineService.setShopNumber(AppConfig.getInstance().getUserToken(),
                type,account_number,receive_city,receive_address,naughty,naughty_image,
                grade_image,tags)
                .map(new HttpResultFunc2());
        toSubscribe(observable, subscriber);
    }

    public void modifyShopNumber(Subscriber subscriber,
                              String number_id,
                              String account_number,
                              String receive_city,
                              String receive_address,
                              String naughty,
                              String naughty_image,
                              String grade_image,
                              String tags) {
        Observable observable = mMineService.modifyShopNumber(AppConfig.getInstance().getUserToken(),
                number_id,account_number,receive_city,receive_address,naughty,naughty_image,
                grade_image,tags)
                .map(new HttpResultFunc2());
        toSubscribe(observable, subscriber);
    }

    public void delShopNumber(Subscriber subscriber, String number_id) {
        Observable observable = mMineService.delShopNumber(AppConfig.getInstance().getUserToken(), number_id)
                .map(new HttpResultFunc2());
        toSubscribe(observable, subscriber);
    }

    public void myWallet(Subscriber subscriber) {
        Observable observable = mMineService.myWallet(AppConfig.getInstance().getUserToken())
                .map(new HttpResultFunc<WalletEntity>());
        toSubscribe(observable, subscriber);
    }

    public void getTagList(Subscriber subscriber) {
        Observable observable = mMineService.getTagList()
                .map(new HttpResultFunc<List<UserInfoEntity.TagBean>>());
        toSubscribe(observable, subscriber);
    }

    public void setTagList(Subscriber subscriber,
                           String tags) {
        // Unlike the other write calls here, the reply carries a typed UserInfoEntity, mapped with
        // HttpResultFunc<UserInfoEntity> rather than HttpResultFunc2.
        Observable observable = mMineService.setTagList(AppConfig.getInstance().getUserToken(),tags)
                .map(new HttpResultFunc<UserInfoEntity>());
        toSubscribe(observable, subscriber);
    }

    public void getCustomerService(Subscriber subscriber) {
        Observable observable = mMineService.getCustomerService()
                .map(new HttpResultFunc<CustomerServiceEntity>());
        toSubscribe(observable, subscriber);
    }

    public void getWithdrawRecord(Subscriber subscriber,String status,int page) {
        // Example: getWithdrawRecord(s, "1", 2) with pageSize at 20 sends status=1, page_size=20
        // and page=2 as query parameters, alongside the Authorization header.
        Observable observable = mMineService.getWithdrawRecord(AppConfig.getInstance().getUserToken(),
                status,ProductServiceImp.pageSize,page)
                .map(new HttpResultFunc<List<WithdrawRecordEntity>>());
        toSubscribe(observable, subscriber);
    }

    /**
     * time is forwarded unchanged as a query value, and no format is checked on this side.
     */
    public void getMoneyDetail(Subscriber subscriber,String time) {
        Observable observable = mMineService.getMoneyDetail(AppConfig.getInstance().getUserToken(),time)
                .map(new HttpResultFunc<List<MoneyDetailEntity>>());
        toSubscribe(observable, subscriber);
    }

    public void getGradeEquity(Subscriber subscriber) {
        Observable observable = mMineService.getGradeEquity()
                .map(new HttpResultFunc<GradeEquityEntity>());
        toSubscribe(observable, subscriber);
    }

    public void getInviteRecord(Subscriber subscriber) {
        Observable observable = mMineService.getInviteRecord(AppConfig.getInstance().getUserToken())
                .map(new HttpResultFunc<InviteLogEntity>());
        toSubscribe(observable, subscriber);
    }

    public void getMyApply(Subscriber subscriber,String status,int page) {
        // Uses the same paging as getWithdrawRecord: the page size is read from
        // ProductServiceImp.pageSize each time this runs, so a change to that field applies to the
        // next request.
        Observable observable = mMineService.getMyApply(AppConfig.getInstance().getUserToken(),status
                ,ProductServiceImp.pageSize,page)
                .map(new HttpResultFunc<List<TrialEntity>>());
        toSubscribe(observable, subscriber);
    }

    public void getUserWithdrawInfo(Subscriber subscriber) {
        Observable observable = mMineService.getUserWithdrawInfo(AppConfig.getInstance().getUserToken())
                .map(new HttpResultFunc<WithdrawInfoEntity>());
        toSubscribe(observable, subscriber);
    }

    public void withdraw(Subscriber subscriber,String true_name,
                            String money,
                            String payment,
                            String zfb_number,
                            String bank_card_number,
                            String bank_site) {
        // money stays a String all the way into the form, so nothing is parsed or rounded here.
        // Retrofit leaves a null @Field out of the body, so passing null for zfb_number or
        // bank_card_number omits that key instead of sending it empty.
        Observable observable = mMineService.withdraw(AppConfig.getInstance().getUserToken(),true_name
                ,money,payment,zfb_number,bank_card_number,bank_site)
                .map(new HttpResultFunc2());
        toSubscribe(observable, subscriber);
    }

    public void getMsgRecord(Subscriber subscriber,int page) {
        // Messages have no status filter; only the token, the shared page size and the page number
        // are sent.
        Observable observable = mMineService.getMsgRecord(AppConfig.getInstance().getUserToken()
                ,ProductServiceImp.pageSize,page)
                .map(new HttpResultFunc<List<MsgEntity>>());
        toSubscribe(observable, subscriber);
    }



    private static class SingletonHolder {
        /**
         * Created when the JVM first initialises this holder, on the first getInstance call; that
         * happens once, so every caller shares this instance.
         */
        private static final MineServiceImp INSTANCE = new MineServiceImp();
    }

}
