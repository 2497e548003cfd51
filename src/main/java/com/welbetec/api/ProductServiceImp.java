/*
 * Wraps the ProductService endpoints for task lists, banners, categories, task details and the
 * apply flow. Each method builds the Retrofit call, maps it through HttpResultFunc<T> or
 * HttpResultFunc2, and hands it with the caller's Subscriber to the inherited toSubscribe. The
 * token is read from AppConfig when a method runs; getBanner and getClassifyList send none. This
 * class also owns pageSize, the page length that MineServiceImp's paged calls read as well.
 */
package com.welbetec.api;

import com.welbetec.app.AppConfig;
import com.welbetec.entity.AccountEntity;
import com.welbetec.entity.BannerEntity;
import com.welbetec.entity.ClassifyEntity;
import com.welbetec.entity.GoodsEntity;
import com.welbetec.entity.TaskEntity;
import com.welbetec.entity.TrialEntity;
import com.welbetec.http.HttpMethods;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class ProductServiceImp extends HttpMethods {

    /**
     * This field is public, static and not final, so any assignment changes page_size for every
     * later paged request from this class and from MineServiceImp. It is read each time a request
     * is built, not captured once.
     */
    public static int pageSize = 20;

    public static ProductServiceImp getInstance() {
        return ProductServiceImp.SingletonHolder.INSTANCE;
    }

    public void getGoodsList(Subscriber<List<GoodsEntity>> subscriber, int page,String keywords,
                             String cat_id,
                             String is_new,
                             String is_hot,
                             String trial_products_rebate,
                             String type) {
        // The wrapper takes page right after the Subscriber, but the interface wants it last,
        // after pageSize. Example: getGoodsList(s, 3, "tea", null, "1", null, null, null) sends
        // keywrods=tea, is_new=1, page_size=20 and page=3, with the null filters left out.
        Observable observable = productService.getGoodsList(AppConfig.getInstance().getUserToken(),keywords,cat_id, is_new, is_hot, trial_products_rebate,type,pageSize, page)
                .map(new HttpResultFunc<List<GoodsEntity>>());
        toSubscribe(observable, subscriber);
    }

    public void getBanner(Subscriber<List<BannerEntity>> subscriber) {
        Observable observable = productService.getBanner()
                .map(new HttpResultFunc<List<BannerEntity>>());
        toSubscribe(observable, subscriber);
    }

    public void getTaskDetail(Subscriber<TaskEntity> subscriber, int id) {
        Observable observable = productService.getTaskDetail(AppConfig.getInstance().getUserToken(),id)
                .map(new HttpResultFunc<TaskEntity>());
        toSubscribe(observable, subscriber);
    }

    public void getAccountList(Subscriber<List<AccountEntity>> subscriber, int task_id) {
        Observable observable = productService.getAccountList(AppConfig.getInstance().getUserToken(),task_id)
                .map(new HttpResultFunc<List<AccountEntity>>());
        toSubscribe(observable, subscriber);
    }

    public void getClassifyList(Subscriber<List<ClassifyEntity>> subscriber) {
        // No token is sent, so the category list can load before login.
        Observable observable = productService.getClassify()
                .map(new HttpResultFunc<List<ClassifyEntity>>());
        toSubscribe(observable, subscriber);
    }

    public void getApplyTask(Subscriber subscriber, int id) {
        Observable observable = productService.getApplyTask(AppConfig.getInstance().getUserToken(),id)
                .map(new HttpResultFunc<TrialEntity>());
        toSubscribe(observable, subscriber);
    }
    public void applyTaskStepOne(Subscriber subscriber, int task_id,int shop_id,String collection,
                              String shopping_cart,
                              String focus_on) {
        Observable observable = productService.applyTaskStepOne(AppConfig.getInstance().getUserToken(),
                task_id,shop_id,collection,shopping_cart,focus_on)
                .map(new HttpResultFunc2());
        toSubscribe(observable, subscriber);
    }

    public void createApplyTask(Subscriber<TrialEntity> subscriber, int task_id, int shop_id) {
        // Replies with a typed TrialEntity, like getApplyTask, whereas the three step calls map
        // with HttpResultFunc2 and carry no typed payload.
        Observable observable = productService.createApplyTask(AppConfig.getInstance().getUserToken(),task_id,shop_id)
                .map(new HttpResultFunc<TrialEntity>());
        toSubscribe(observable, subscriber);
    }

    public void applyTaskStepTwo(Subscriber subscriber, int task_id,int shop_id,String write_indent,
                                 String write_indent_image,
                                 String apply_status,
                                 String user_apply_id) {
        // write_indent and write_indent_image are forwarded by position, so swapping these two
        // Strings compiles but sends each under the other's key.
        Observable observable = productService.applyTaskStepTwo(AppConfig.getInstance().getUserToken(),
                task_id,shop_id,write_indent,write_indent_image,apply_status,user_apply_id)
                .map(new HttpResultFunc2());
        toSubscribe(observable, subscriber);
    }

    public void applyTaskStepThree(Subscriber subscriber, int task_id,int shop_id,String write_report_material,
                                 String write_logistics_material,
                                 String apply_status,
                                 String user_apply_id) {
        // Step three keeps step two's positional layout, with the report and logistics material in
        // the slots that step two uses for the indent fields.
        Observable observable = productService.applyTaskStepThree(AppConfig.getInstance().getUserToken(),
                task_id,shop_id,write_report_material,write_logistics_material,
                apply_status,user_apply_id)
                .map(new HttpResultFunc2());
        toSubscribe(observable, subscriber);
    }

    private static class SingletonHolder {
        /**
         * Built once, when getInstance first causes the JVM to initialise SingletonHolder.
         */
        private static final ProductServiceImp INSTANCE = new ProductServiceImp();
    }

}
