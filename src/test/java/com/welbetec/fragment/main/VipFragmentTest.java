/*
 * Exercises the VIP tab against the stub backend. It covers the upgrade page with its
 * payment-proof upload, the admin review that turns an ordinary user into a VIP, and the refusal
 * when no proof is attached. It also checks that logout still reaches the tab's existing view.
 * openVipTab logs in and waits for the tab's content, and upload drives the image picker through
 * the shared pickImage helper. The tests read and change the backend's user and order records
 * directly, so server.store() serves both to check results and to perform the review.
 */
package com.welbetec.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.welbetec.AppTest;
import com.welbetec.R;
import com.welbetec.app.AppConfig;
import com.welbetec.fragment.mine.SettingFragment;
import com.welbetec.fragment.mine.UpgradeFragment;
import com.welbetec.stub.BackendStore.User;
import com.welbetec.stub.BackendStore.VipOrder;

import org.junit.Test;

import java.util.Arrays;

public class VipFragmentTest extends AppTest {

    @Test
    public void upgradeWithPaymentProofMakesVipOnlyAfterReview() throws Exception {
        User demo = server.store().user(DEMO_MOBILE);
        View vip = openVipTab();
        assertTrue(texts(vip).containsAll(Arrays.asList("演示用户", "普通用户", "尽享专属权益 \n￥99/年(原价￥199）",
                "0.60%", "免手续费", "￥4", "￥6", "￥20", "￥50", "￥0", "￥2")));
        click(vip.findViewById(R.id.iv_button_upgrade));
        UpgradeFragment upgrade = waitForPage(UpgradeFragment.class);
        waitFor("price and payee", () -> texts(upgrade.getView()).contains("99")
                && texts(upgrade.getView()).stream().anyMatch(t -> t.contains("支付宝账号：pay@example.com")));
        upload(upgrade);
        click(upgrade.getView().findViewById(R.id.tv_commit));
        // is_buy turning 1 on the stored user marks an order under review, not VIP status. VIP
        // status comes only from reviewVip below.
        waitFor("order sent", () -> top() instanceof MainFragment && demo.is_buy == 1);
        VipOrder order = server.store().vipOrders.get(0);
        assertEquals(1, order.status);
        // The order's image URL must end in the key of an object the stub stored, which shows the
        // proof was uploaded before the order was sent.
        assertTrue(server.store().objects.containsKey(order.buy_img.substring(order.buy_img.lastIndexOf('/') + 1)));

        // The app's cached user info must catch up with is_buy before the second tap, so that the
        // tap is judged on the pending order.
        waitFor("user info", () -> AppConfig.getInstance().getsUserInfoEntity().getIs_buy() == 1);
        click(vip.findViewById(R.id.iv_button_upgrade));
        assertTrue(texts(dialog()).contains("有订单在审核中"));
        // While the order is only under review, the tab still shows the ordinary-user label.
        assertEquals("普通用户", ((TextView) vip.findViewById(R.id.tv_vip_type)).getText().toString());

        // Approves the order in the store. Switching to tab 3 and back to tab 2 then makes the VIP
        // tab show the reviewed user, with the validity dates taken from the stored user.
        server.store().reviewVip(demo.id, true);
        tab(3);
        tab(2);
        waitFor("vip", () -> texts(vip).contains("白金用户")
                && texts(vip).contains("有效日期：" + demo.vipStartDate + "至" + demo.vipExpiryDate));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.iv_button_renew).getVisibility());
    }

    @Test
    public void submittingWithoutPaymentProofIsRefused() {
        click(openVipTab().findViewById(R.id.iv_button_upgrade));
        click(waitForPage(UpgradeFragment.class).getView().findViewById(R.id.tv_commit));
        assertTrue(texts(dialog()).contains("请上传支付截图"));
        // A refusal made on the page itself leaves the store without any order.
        assertTrue(server.store().vipOrders.isEmpty());
    }

    @Test
    public void logoutReachesTheVipTabAfterItsViewWasShownAgain() {
        View vip = openVipTab();
        // Child 2 of Mine's function grid opens the settings page.
        RecyclerView grid = tab(3).getView().findViewById(R.id.recycler_function);
        click(grid.getChildAt(2));
        click(waitForPage(SettingFragment.class).getView().findViewById(R.id.tv_logout));
        waitForPage(MainFragment.class);
        tab(2);
        // vip is the view captured before logout. Reading it after the tab is shown again checks
        // that this same view switched to the logged-out name.
        assertEquals("未登录", ((TextView) vip.findViewById(R.id.tv_name)).getText().toString());
    }

    private View openVipTab() {
        launchLoggedIn();
        View vip = tab(2).getView();
        waitFor("vip tab", () -> texts(vip).contains("演示用户") && texts(vip).contains("免手续费"));
        return vip;
    }

    /** Taps the proof image, picks from the gallery and hands back a small file as PictureSelector does. */
    private void upload(UpgradeFragment page) throws Exception {
        click(page.getView().findViewById(R.id.iv_pay_img));
        pickImage(page);
    }

}
