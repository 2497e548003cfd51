// Stand-in for the app's backend (its database): the in-memory state behind BackendApi, loaded
// from backend-seed.json. Reviews that the backend's operators would do are methods here, for tests.
package com.welbetec.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps every record in public lists guarded by this object's lock, while tokens and stored
 * objects live in concurrent maps. reset clears all of it and rebuilds from the seed resource. Ids
 * come from a counter that restarts at 1000, and ago_hours values become epoch seconds before load
 * time. Task templates repeat task_rounds times with ids from 1 upward, and the first task is the
 * oldest. Application status moves forward only through settle, which runs when a request arrives,
 * and the review methods. Status 10 credits the rebate, plus the inviter's reward on the invitee's
 * first finished task.
 */
public class BackendStore {

    public static class User {
        public int id, sex, level, isVip, is_buy, inviter_id;
        public String mobile, password, name = "", photo = "", birthday = "", invitation_code;
        public String vipStartDate = "", vipExpiryDate = "", alipay = "";
        public double money;
        public List<Integer> tags = new ArrayList<>();
        public RealName real;
    }

    public static class RealName {
        public String true_name, card_number, card_true_img = "", card_false_img = "";
        public int status;
    }

    public static class ShopAccount {
        public int id, user_id, type, status;
        public String account_number, receive_city = "", receive_address = "", naughty = "",
                naughty_image = "", grade_image = "", tags = "";
    }

    /** A catalogue task: the fields the server works with, plus every seed field in info. */
    public static class Task {
        public int task_id, cat_id, task_type, shop_type, trial_products_num;
        public String trial_products_name, trial_products_price, trial_products_rebate;
        public long created;
        public JsonObject info;
    }

    public static class Application {
        public int apply_id, user_id, task_id, shop_id, apply_status;
        public String account_number = "", apply_rejected_msg = "", collection = "", shopping_cart = "",
                focus_on = "", write_indent = "", write_indent_image = "", write_report_material = "";
        public long apply_overtime, created;
        /** made by task_create and not yet sent through step one */
        public boolean draft;
    }

    public static class MoneyLog {
        public int user_id;
        public String label, money;
        public long time;
    }

    public static class Withdraw {
        public int id, user_id, status, payment;
        public String money, msg = "", true_name = "", zfb_number = "", bank_card_number = "", bank_site = "";
        public long time;
    }

    public static class Invite {
        public int user_id;
        public String mobile, money;
        public long time;
    }

    /** user_id 0 = a message for every user. */
    public static class Msg {
        public int user_id;
        public String title, subhead = "", redirect_url = "";
        public long add_time;
    }

    public static class VipOrder {
        public int id, user_id, status;
        public String buy_img;
        public long time;
    }

    public static class Code {
        public String key, mobile, code;
        public long expiry;
        public boolean used;
    }

    static final long HOUR = 3600;
    private static final Gson GSON = new Gson();

    /** Base address of the server, e.g. "http://127.0.0.1:8123/"; set by BackendStub. */
    public String base = "";
    public final List<User> users = new ArrayList<>();
    public final List<ShopAccount> shopAccounts = new ArrayList<>();
    public final List<Task> tasks = new ArrayList<>();
    public final List<Application> applications = new ArrayList<>();
    public final List<MoneyLog> moneyLog = new ArrayList<>();
    public final List<Withdraw> withdrawals = new ArrayList<>();
    public final List<Invite> invites = new ArrayList<>();
    public final List<Msg> messages = new ArrayList<>();
    public final List<VipOrder> vipOrders = new ArrayList<>();
    public final List<Code> codes = new ArrayList<>();
    /** token -> user id */
    public final ConcurrentHashMap<String, Integer> tokens = new ConcurrentHashMap<>();
    public JsonArray categories, banners, tags;
    public JsonObject gradeEquity, customerService, pages;
    public double withdrawMin;
    /** OSS objects by key; BackendStub serves them. */
    public final ConcurrentHashMap<String, byte[]> objects = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, String> objectTypes = new ConcurrentHashMap<>();
    /** Tests set this to an endpoint name, or name?page=N; its next call fails as an unavailable server would. */
    public volatile String failNext;
    private int nextId = 1000;
    final Random random = new Random();

    public BackendStore() {
        reset();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    synchronized int newId() {
        return ++nextId;
    }

    /** Drops every change and loads backend-seed.json again, with its times relative to now. */
    public synchronized void reset() {
        for (List<?> l : new List<?>[]{users, shopAccounts, tasks, applications, moneyLog, withdrawals,
                invites, messages, vipOrders, codes}) {
            l.clear();
        }
        tokens.clear();
        failNext = null;
        objects.clear();
        objectTypes.clear();
        nextId = 1000;
        JsonObject seed;
        try (Reader r = new InputStreamReader(BackendStore.class.getResourceAsStream("/backend-seed.json"),
                StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(r).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("backend-seed.json not readable", e);
        }
        long now = now();
        categories = seed.getAsJsonArray("categories");
        banners = seed.getAsJsonArray("banners");
        tags = seed.getAsJsonArray("tags");
        gradeEquity = seed.getAsJsonObject("grade_equity");
        customerService = seed.getAsJsonObject("customer_service");
        withdrawMin = seed.get("withdraw_min").getAsDouble();
        pages = seed.getAsJsonObject("pages");
        // Each round repeats the task templates as new, older tasks.
        JsonArray templates = seed.getAsJsonArray("tasks");
        int rounds = seed.get("task_rounds").getAsInt();
        int count = rounds * templates.size();
        for (int i = 0; i < count; i++) {
            JsonObject info = templates.get(i % templates.size()).getAsJsonObject().deepCopy();
            int round = i / templates.size();
            if (round > 0) {
                info.addProperty("trial_products_name", info.get("trial_products_name").getAsString() + " 第" + (round + 1) + "期");
            }
            Task t = GSON.fromJson(info, Task.class);
            t.task_id = i + 1;
            t.created = now - (count - i) * HOUR;
            t.info = info;
            tasks.add(t);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            User user = GSON.fromJson(u, User.class);
            user.id = newId();
            users.add(user);
            List<Integer> accountIds = new ArrayList<>();
            for (JsonElement a : u.getAsJsonArray("shop_accounts")) {
                ShopAccount acc = GSON.fromJson(a, ShopAccount.class);
                acc.id = newId();
                acc.user_id = user.id;
                shopAccounts.add(acc);
                accountIds.add(acc.id);
            }
            for (JsonElement a : u.getAsJsonArray("applications")) {
                JsonObject o = a.getAsJsonObject();
                Application app = GSON.fromJson(o, Application.class);
                app.apply_id = newId();
                app.user_id = user.id;
                app.shop_id = accountIds.get(o.get("account").getAsInt());
                app.account_number = shopAccount(app.shop_id).account_number;
                app.created = ago(now, o);
                app.apply_overtime = o.has("overtime_hours") ? now + (long) (o.get("overtime_hours").getAsDouble() * HOUR) : 0;
                applications.add(app);
            }
            for (JsonElement a : u.getAsJsonArray("money_log")) {
                MoneyLog m = GSON.fromJson(a, MoneyLog.class);
                m.user_id = user.id;
                m.time = ago(now, a.getAsJsonObject());
                moneyLog.add(m);
            }
            for (JsonElement a : u.getAsJsonArray("withdrawals")) {
                Withdraw w = GSON.fromJson(a, Withdraw.class);
                w.id = newId();
                w.user_id = user.id;
                w.time = ago(now, a.getAsJsonObject());
                withdrawals.add(w);
            }
            for (JsonElement a : u.getAsJsonArray("invites")) {
                Invite in = GSON.fromJson(a, Invite.class);
                in.user_id = user.id;
                in.time = ago(now, a.getAsJsonObject());
                invites.add(in);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            Msg m = GSON.fromJson(e, Msg.class);
            JsonObject o = e.getAsJsonObject();
            m.user_id = o.has("mobile") ? user(o.get("mobile").getAsString()).id : 0;
            m.add_time = ago(now, o);
            messages.add(m);
        }
    }

    private static long ago(long now, JsonObject o) {
        return now - (long) (o.has("ago_hours") ? o.get("ago_hours").getAsDouble() * HOUR : 0);
    }

    // ---- look-ups ----

    public synchronized User user(String mobile) {
        for (User u : users) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    public synchronized User userById(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    public synchronized User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : userById(id);
    }

    public synchronized Task task(int id) {
        for (Task t : tasks) if (t.task_id == id) return t;
        return null;
    }

    public synchronized Application application(int id) {
        for (Application a : applications) if (a.apply_id == id) return a;
        return null;
    }

    public synchronized ShopAccount shopAccount(int id) {
        for (ShopAccount a : shopAccounts) if (a.id == id) return a;
        return null;
    }

    public synchronized Withdraw withdraw(int id) {
        for (Withdraw w : withdrawals) if (w.id == id) return w;
        return null;
    }

    /** The latest unused code sent to this mobile (the SMS the user would read), or null. */
    public synchronized String lastCode(String mobile) {
        for (int i = codes.size() - 1; i >= 0; i--) {
            Code c = codes.get(i);
            if (c.mobile.equals(mobile) && !c.used) return c.code;
        }
        return null;
    }

    /** The web page at a path of this server (banner and message links, invite links), or null. */
    public synchronized String page(String path) {
        JsonObject p = pages.getAsJsonObject(path);
        if (p == null) return null;
        String title = p.get("title").getAsString();
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3><p>" + p.get("body").getAsString()
                + "</p></body></html>";
    }

    /** Shop account type for a task shop_type: 1/2 淘宝天猫 -> 1, 3 京东 -> 2, 4 拼多多 -> 3, 5 阿里巴巴 -> 4. */
    static int accountType(int shopType) {
        return shopType <= 2 ? 1 : shopType - 1;
    }

    /** The grade table row for a user: 0 ordinary, 1 VIP. */
    JsonObject grade(User u) {
        return gradeEquity.getAsJsonArray("equity").get(u.isVip != 0 ? 1 : 0).getAsJsonObject();
    }

    void log(User u, String label, double amount) {
        MoneyLog m = new MoneyLog();
        m.user_id = u.id;
        m.label = label;
        m.money = (amount >= 0 ? "+" : "-") + money(Math.abs(amount));
        m.time = now();
        moneyLog.add(m);
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String date(long secs, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(secs * 1000));
    }

    // ---- time-driven steps, applied when a request comes in (no timers) ----

    /** Moves applications whose apply_overtime has passed: 3 -> 6, 4 -> 7, 8 -> 10. */
    public synchronized void settle() {
        long now = now();
        for (Application a : applications) {
            if (a.apply_overtime <= 0 || a.apply_overtime > now) continue;
            if (a.apply_status == 3) {
                a.apply_status = 6;
                a.apply_overtime = 0;
                a.apply_rejected_msg = "超过24小时未填写订单号";
            } else if (a.apply_status == 4) {
                a.apply_status = 7;
                a.apply_overtime = 0;
            } else if (a.apply_status == 8) {
                complete(a);
            }
        }
    }

    /** Status 10: pays the rebate and, on the invitee's first finished task, the inviter's reward. */
    private void complete(Application a) {
        a.apply_status = 10;
        a.apply_overtime = 0;
        a.apply_rejected_msg = "";
        User u = userById(a.user_id);
        Task t = task(a.task_id);
        double rebate = Double.parseDouble(t.trial_products_rebate);
        u.money = round(u.money + rebate);
        log(u, "试用返款", rebate);
        int finished = 0;
        for (Application o : applications) if (o.user_id == u.id && o.apply_status == 10) finished++;
        User inviter = userById(u.inviter_id);
        if (finished == 1 && inviter != null) {
            double reward = Double.parseDouble(grade(inviter).get("yqhy_equity").getAsString());
            inviter.money = round(inviter.money + reward);
            log(inviter, "邀请好友奖励", reward);
            Invite in = new Invite();
            in.user_id = inviter.id;
            in.mobile = u.mobile;
            in.money = money(reward);
            in.time = now();
            invites.add(in);
        }
    }

    // ---- reviews done by the backend's operators; tests call these ----

    /** Reviews an application at the step it waits on: 1 -> 3 / 2, 4 -> 7 / 5, 8 -> 10 / 9. */
    public synchronized void review(int applyId, boolean pass, String msg) {
        Application a = application(applyId);
        switch (a.apply_status) {
            case 1:
                a.apply_status = pass ? 3 : 2;
                a.apply_overtime = pass ? now() + 24 * HOUR : 0;
                break;
            case 4:
                a.apply_status = pass ? 7 : 5;
                a.apply_overtime = 0;
                break;
            case 8:
                if (pass) {
                    complete(a);
                    return;
                }
                a.apply_status = 9;
                a.apply_overtime = 0;
                break;
            default:
                throw new IllegalStateException("application " + applyId + " waits on no review: " + a.apply_status);
        }
        a.apply_rejected_msg = pass || msg == null ? "" : msg;
    }

    public synchronized void reviewShopAccount(int id, boolean pass) {
        shopAccount(id).status = pass ? 2 : 3;
    }

    public synchronized void reviewRealName(int userId, boolean pass) {
        userById(userId).real.status = pass ? 2 : 3;
    }

    /** Approval makes the user a VIP for a year from today (or from the current expiry). */
    public synchronized void reviewVip(int userId, boolean pass) {
        User u = userById(userId);
        for (VipOrder o : vipOrders) if (o.user_id == userId && o.status == 1) o.status = pass ? 2 : 3;
        u.is_buy = 0;
        if (pass) {
            String today = date(now(), "yyyy-MM-dd");
            String from = u.isVip != 0 && u.vipExpiryDate.compareTo(today) > 0 ? u.vipExpiryDate : today;
            Calendar c = Calendar.getInstance();
            c.set(Integer.parseInt(from.substring(0, 4)) + 1, Integer.parseInt(from.substring(5, 7)) - 1,
                    Integer.parseInt(from.substring(8, 10)));
            if (u.isVip == 0 || u.vipStartDate.isEmpty()) u.vipStartDate = today;
            u.vipExpiryDate = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
            u.isVip = 1;
        }
    }

    /** Rejection refunds the amount to the balance. */
    public synchronized void reviewWithdraw(int id, boolean pass, String msg) {
        Withdraw w = withdraw(id);
        w.status = pass ? 2 : 3;
        if (!pass) {
            w.msg = msg == null ? "" : msg;
            User u = userById(w.user_id);
            double amount = Double.parseDouble(w.money);
            u.money = round(u.money + amount);
            log(u, "提现退回", amount);
        }
    }
}
