/*
 * Builds the fixed lists that the home page, the personal center, the My Trials screen and the
 * account page render. These are entry items that pair a label with a drawable, trial counters and
 * status tabs that both come from one shared status array, and the three shopping platforms. Every
 * getter creates a new ArrayList on each call, so a caller may change its copy without affecting
 * later calls. The grid and the tab list share TRIAL_STATUS, so tab index i+1 and grid index i
 * always name the same status.
 */
package com.welbetec.manager;

import com.welbetec.R;
import com.welbetec.manager.model.AccountModel;
import com.welbetec.manager.model.FunctionItem;
import com.welbetec.manager.model.TrialItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页、个人中心的功能入口，我的试用的状态列表，账号管理的平台列表。每次调用都返回新列表。
 */
public class FunctionManager {

    /**
     * 我的试用的状态，顺序与 TrialChildFragment 的第 1-10 页一致
     */
    private static final String[] TRIAL_STATUS = {
            "审核中", "待填订单号", "审核订单号中", "待填报告", "待商家返款",
            "申请未通过", "超时未下单", "无效订单", "待修改报告", "已完成"
    };

    /**
     * 首页 5 个入口：0-3 打开对应分类页，4 联系客服
     */
    public static List<FunctionItem> getHomeFunctionItems() {
        List<FunctionItem> list = new ArrayList<>();
        list.add(new FunctionItem("免费试用", R.drawable.home_function_0));
        list.add(new FunctionItem("奖励试用", R.drawable.home_function_1));
        list.add(new FunctionItem("折扣试用", R.drawable.home_function_2));
        list.add(new FunctionItem("免审试用", R.drawable.home_function_3));
        list.add(new FunctionItem("联系客服", R.drawable.home_function_4));
        return list;
    }

    /**
     * 个人中心 8 个入口，顺序与 MineFragment 的点击处理一致
     */
    public static List<FunctionItem> getMineFunctionItems() {
        List<FunctionItem> list = new ArrayList<>();
        list.add(new FunctionItem("实名认证", R.drawable.mine_function_0));
        list.add(new FunctionItem("账号管理", R.drawable.mine_function_1));
        list.add(new FunctionItem("设置", R.drawable.mine_function_2));
        list.add(new FunctionItem("我的钱包", R.drawable.mine_function_3));
        list.add(new FunctionItem("邀请好友", R.drawable.mine_function_4));
        list.add(new FunctionItem("会员升级", R.drawable.mine_function_5));
        list.add(new FunctionItem("联系客服", R.drawable.mine_function_6));
        list.add(new FunctionItem("设置中心", R.drawable.mine_function_7));
        return list;
    }

    /**
     * 个人中心我的试用的 10 个格子，数量为 0
     */
    public static List<TrialItem> getFunctionItems() {
        List<TrialItem> list = new ArrayList<>();
        // Adds one TrialItem per status in array order; each num starts at the int default 0 until
        // a caller sets it.
        for (String status : TRIAL_STATUS) {
            list.add(new TrialItem(status));
        }
        return list;
    }

    /**
     * 我的试用的 11 个标签："全部" 加 10 个状态
     */
    public static List<String> getTrialItems() {
        List<String> list = new ArrayList<>();
        // "全部" takes index 0 and pushes every status one place right of its index in TRIAL_STATUS;
        // for example, "已完成" is at index 9 in the array and at index 10 here.
        list.add("全部");
        for (String status : TRIAL_STATUS) {
            list.add(status);
        }
        return list;
    }

    /**
     * 账号管理的平台，第 i 个的 type 为 i+1
     */
    public static List<AccountModel> getAccountModel() {
        List<AccountModel> list = new ArrayList<>();
        // The type codes are literals written next to each name, so reordering these lines breaks
        // the i+1 rule stated above.
        list.add(new AccountModel(1, "淘宝/天猫"));
        list.add(new AccountModel(2, "京东"));
        list.add(new AccountModel(3, "拼多多"));
        return list;
    }
}
