// Stand-in for the app's backend: the 36 endpoints under /api/ (see ../shared/API.md), each
// answering from BackendStore's state and the request.
package com.welbetec.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welbetec.stub.BackendStore.Application;
import com.welbetec.stub.BackendStore.Code;
import com.welbetec.stub.BackendStore.Invite;
import com.welbetec.stub.BackendStore.MoneyLog;
import com.welbetec.stub.BackendStore.Msg;
import com.welbetec.stub.BackendStore.RealName;
import com.welbetec.stub.BackendStore.ShopAccount;
import com.welbetec.stub.BackendStore.Task;
import com.welbetec.stub.BackendStore.User;
import com.welbetec.stub.BackendStore.VipOrder;
import com.welbetec.stub.BackendStore.Withdraw;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BackendApi {

    /** A failed call: status_code and the message the app shows. */
    public static class ApiError extends RuntimeException {
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }

        ApiError(String message) {
            this("400", message);
        }
    }

    private static final Gson GSON = new Gson();
    private static final String[] IMAGE_FIELDS = {"trial_products_img", "search_main_img", "search_qrcode", "goods_images"};
    private final BackendStore s;

    public BackendApi(BackendStore store) {
        this.s = store;
    }

    /** Answers api/<name>; returns data, or throws ApiError. Missing and empty values are the same. */
    public JsonElement call(String name, Map<String, String> p, String authorization) {
        synchronized (s) {
            s.settle();
            if (name.equals(s.failNext) || (name + "?page=" + p.get("page")).equals(s.failNext)) {
                s.failNext = null;
                throw new ApiError("500", "服务器繁忙");
            }
            String token = authorization == null ? "" : authorization.trim();
            if (token.regionMatches(true, 0, "Bearer ", 0, 7)) token = token.substring(7).trim();
            User me = s.userByToken(token);
            switch (name) {
                case "get_mobile_code": return mobileCode(p.get("mobile"));
                case "register": return register(p);
                case "login": return login(p);
                case "forget_password": return forgetPassword(p);
                case "banner": return resolveAll(s.banners);
                case "get_task_catgory": return s.categories.deepCopy();
                case "get_tag_list": return s.tags.deepCopy();
                case "get_customer_service": return s.customerService.deepCopy();
                case "get_grade_equity": return s.gradeEquity.deepCopy();
                case "get_task_list": return taskList(p, me);
                case "get_task_info": return taskInfo(task(p), me);
                default:
                    break;
            }
            if (me == null) throw new ApiError("401", "请先登录");
            switch (name) {
                case "logout":
                    s.tokens.remove(token);
                    return ok();
                case "change_password": return changePassword(p, me);
                case "user_info": return userJson(me);
                case "user_cover_up":
                    me.photo = need(p, "filename", "请上传头像");
                    return ok();
                case "user_info_up": return userInfoUp(p, me);
                case "user_real_name": return realName(p, me);
                case "get_user_real":
                    if (me.real == null || me.real.status == 0) throw new ApiError("no_prompt");
                    JsonObject r = new JsonObject();
                    r.addProperty("true_name", me.real.true_name);
                    r.addProperty("card_number", me.real.card_number);
                    r.addProperty("status", me.real.status);
                    return r;
                case "user_buy_vip": return buyVip(p, me);
                case "get_task_accounts": return taskAccounts(task(p), me);
                case "task_create": return trialJson(apply(task(p), num(p, "shop_id"), p, me, true));
                case "task_item":
                    // id names the task (AuditDetailsFragment has only the row's task id): the caller's latest application on it
                    Application item = latest(s.task(num(p, "id")), me);
                    if (item == null) throw new ApiError("申请记录不存在");
                    return trialJson(item);
                case "task_apply": return taskApply(p, me);
                case "my_apply": return myApply(p, me);
                case "get_shop_number": return shopNumbers(me);
                case "set_shop_number": return setShopNumber(p, me, null);
                case "up_shop_number": return setShopNumber(p, me, myAccount(p, me));
                case "del_shop_number": return delShopNumber(p, me);
                case "set_member_tag": return setTags(p, me);
                case "wallet": return wallet(me);
                case "get_user_withdraw_info": return withdrawInfo(me);
                case "set_user_withdraw": return withdraw(p, me);
                case "get_withdraw_log": return withdrawLog(p, me);
                case "get_money_log": return moneyLog(p, me);
                case "get_user_invitation_log": return inviteLog(me);
                case "get_user_message": return messages(p, me);
                default:
                    throw new ApiError("404", "接口不存在");
            }
        }
    }

    // ---- helpers ----

    private static JsonObject ok() {
        return new JsonObject();
    }

    private static String str(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    private static String need(Map<String, String> p, String key, String message) {
        String v = str(p, key);
        if (v.isEmpty()) throw new ApiError(message);
        return v;
    }

    private static int num(Map<String, String> p, String key) {
        try {
            String v = str(p, key);
            return v.isEmpty() ? 0 : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new ApiError("参数错误：" + key);
        }
    }

    /** An image or page reference: seed values are object keys or paths on this server. */
    private String url(String v) {
        if (v == null || v.isEmpty() || v.startsWith("http://") || v.startsWith("https://")) return v == null ? "" : v;
        return v.startsWith("page/") ? s.base + v : s.base + "oss/" + v;
    }

    private JsonArray resolveAll(JsonArray list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                if (f.getValue().isJsonPrimitive()) o.addProperty(f.getKey(), url(f.getValue().getAsString()));
            }
            out.add(o);
        }
        return out;
    }

    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        int size = num(p, "page_size");
        if (size <= 0) size = 20;
        int from = (Math.max(num(p, "page"), 1) - 1) * size;
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + size));
    }

    private Task task(Map<String, String> p) {
        Task t = s.task(num(p, "task_id"));
        if (t == null) throw new ApiError("任务不存在");
        return t;
    }

    private Application myApplication(int id, User me) {
        Application a = s.application(id);
        if (a == null || a.user_id != me.id) throw new ApiError("申请记录不存在");
        return a;
    }

    private ShopAccount myAccount(Map<String, String> p, User me) {
        ShopAccount a = s.shopAccount(num(p, "number_id"));
        if (a == null || a.user_id != me.id) throw new ApiError("账号不存在");
        return a;
    }

    private Code checkCode(Map<String, String> p, String mobile) {
        Code found = null;
        for (Code c : s.codes) if (c.key.equals(str(p, "verify_key"))) found = c;
        if (found == null || found.used || !found.mobile.equals(mobile) || !found.code.equals(str(p, "verify_code"))
                || found.expiry < BackendStore.now()) {
            throw new ApiError("验证码错误或已过期");
        }
        return found;
    }

    private static void checkPassword(String password, String confirm) {
        if (password.length() < 6) throw new ApiError("密码长度不能少于6位");
        if (!password.equals(confirm)) throw new ApiError("两次输入的密码不一致");
    }

    private JsonObject token(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(t, u.id);
        JsonObject o = new JsonObject();
        o.addProperty("token", t);
        return o;
    }

    // ---- accounts and profile ----

    private JsonElement mobileCode(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new ApiError("请输入正确的手机号");
        Code c = new Code();
        c.key = UUID.randomUUID().toString().replace("-", "");
        c.mobile = mobile;
        c.code = String.format("%06d", s.random.nextInt(1000000));
        c.expiry = BackendStore.now() + 600;
        s.codes.add(c);
        // No SMS gateway here: the code goes to the log (tests read BackendStore.lastCode).
        System.out.println("[backend-stub] 验证码 " + mobile + ": " + c.code);
        JsonObject o = new JsonObject();
        o.addProperty("verify_key", c.key);
        return o;
    }

    private JsonElement register(Map<String, String> p) {
        String mobile = need(p, "mobile", "请输入手机号");
        String password = need(p, "password", "请输入密码");
        checkPassword(password, str(p, "password_confirmation"));
        Code code = checkCode(p, mobile);
        if (s.user(mobile) != null) throw new ApiError("该手机号已注册");
        User inviter = null;
        if (!str(p, "invitation_code").isEmpty()) {
            for (User u : s.users) if (u.invitation_code.equalsIgnoreCase(str(p, "invitation_code"))) inviter = u;
            if (inviter == null) throw new ApiError("邀请码不存在");
        }
        code.used = true;
        User u = new User();
        u.id = s.newId();
        u.mobile = mobile;
        u.password = password;
        u.name = "用户" + mobile.substring(7);
        u.inviter_id = inviter == null ? 0 : inviter.id;
        do {
            u.invitation_code = String.format("%06d", s.random.nextInt(1000000));
        } while (invitationCodeTaken(u.invitation_code));
        s.users.add(u);
        return token(u);
    }

    private boolean invitationCodeTaken(String code) {
        for (User u : s.users) if (u.invitation_code.equalsIgnoreCase(code)) return true;
        return false;
    }

    private JsonElement login(Map<String, String> p) {
        User u = s.user(str(p, "mobile"));
        if (u == null || !u.password.equals(str(p, "password"))) throw new ApiError("手机号或密码错误");
        return token(u);
    }

    private JsonElement forgetPassword(Map<String, String> p) {
        String mobile = need(p, "mobile", "请输入手机号");
        User u = s.user(mobile);
        if (u == null) throw new ApiError("该手机号未注册");
        String password = need(p, "new_password", "请输入新密码");
        checkPassword(password, str(p, "confirm_password"));
        checkCode(p, mobile).used = true;
        u.password = password;
        return ok();
    }

    private JsonElement changePassword(Map<String, String> p, User me) {
        if (!me.mobile.equals(str(p, "mobile"))) throw new ApiError("手机号与当前账号不一致");
        String password = need(p, "new_password", "请输入新密码");
        checkPassword(password, str(p, "new_password_confirmation"));
        checkCode(p, me.mobile).used = true;
        me.password = password;
        return ok();
    }

    private JsonElement userInfoUp(Map<String, String> p, User me) {
        if (!str(p, "sex").isEmpty()) me.sex = num(p, "sex");
        if (!str(p, "birthday").isEmpty()) me.birthday = str(p, "birthday");
        if (!str(p, "name").isEmpty()) me.name = str(p, "name");
        return ok();
    }

    private JsonElement realName(Map<String, String> p, User me) {
        if (me.real != null && me.real.status == 1) throw new ApiError("实名认证审核中，请勿重复提交");
        if (me.real != null && me.real.status == 2) throw new ApiError("您已完成实名认证");
        RealName r = new RealName();
        r.true_name = need(p, "true_name", "请输入真实姓名");
        r.card_number = need(p, "card_number", "请输入身份证号");
        r.card_true_img = need(p, "card_true_img", "请上传身份证正面照片");
        r.card_false_img = need(p, "card_false_img", "请上传身份证反面照片");
        r.status = 1;
        me.real = r;
        return ok();
    }

    private JsonElement buyVip(Map<String, String> p, User me) {
        if (me.is_buy == 1) throw new ApiError("有订单在审核中");
        VipOrder o = new VipOrder();
        o.buy_img = need(p, "buy_img", "请上传付款截图");
        o.id = s.newId();
        o.user_id = me.id;
        o.status = 1;
        o.time = BackendStore.now();
        s.vipOrders.add(o);
        me.is_buy = 1;
        return ok();
    }

    private JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("mobile", u.mobile);
        o.addProperty("level", u.level);
        o.addProperty("name", u.name);
        o.addProperty("sex", u.sex);
        o.addProperty("birthday", u.birthday);
        o.addProperty("invitation_code", u.invitation_code);
        o.addProperty("photo", url(u.photo));
        o.addProperty("money", u.money);
        o.addProperty("is_buy", u.is_buy);
        int realStatus = u.real == null ? 0 : u.real.status;
        // camelCase as in UserInfoEntity (HttpMethods' Gson has no naming policy)
        o.addProperty("isVip", u.isVip);
        o.addProperty("vipStartDate", u.vipStartDate);
        o.addProperty("vipExpiryDate", u.vipExpiryDate);
        o.addProperty("readlNameStatus", realStatus);
        o.addProperty("invite_list_user", s.base + "page/invite?type=user&code=" + u.invitation_code);
        o.addProperty("invite_list_buniess", s.base + "page/invite?type=business&code=" + u.invitation_code);
        // my_trial: the number of the user's applications in each apply_status
        String[] keys = {"already", "apply_not_pass", "wait_fill_order_number", "wait_audit", "invalid",
                "trial_overtime", "wait_fill_report", "wait_fill_back", "wait_fill_all", "trial_finish"};
        int[] counts = new int[11];
        for (Application a : s.applications) {
            if (a.user_id == u.id && a.apply_status >= 1 && a.apply_status <= 10) counts[a.apply_status]++;
        }
        JsonObject trial = new JsonObject();
        for (int i = 0; i < keys.length; i++) trial.addProperty(keys[i], counts[i + 1]);
        trial.addProperty("wait_up_report", counts[7] + counts[9]);
        trial.addProperty("wait_up_order_number", counts[3]);
        o.add("my_trial", trial);
        o.add("grade_equity", s.gradeEquity.deepCopy());
        JsonArray tags = new JsonArray();
        for (JsonElement t : s.tags) {
            if (u.tags.contains(t.getAsJsonObject().get("tag_id").getAsInt())) tags.add(t.deepCopy());
        }
        o.add("tag", tags);
        return o;
    }

    // ---- catalogue and tasks ----

    private JsonObject catalogue(Task t) {
        JsonObject o = t.info.deepCopy();
        o.addProperty("task_id", t.task_id);
        o.addProperty("id", t.task_id);
        for (String f : IMAGE_FIELDS) if (o.has(f)) o.addProperty(f, url(o.get(f).getAsString()));
        JsonArray details = new JsonArray();
        if (o.has("trial_products_detail_img")) {
            for (JsonElement e : o.getAsJsonArray("trial_products_detail_img")) details.add(url(e.getAsString()));
        }
        o.add("trial_products_detail_img", details);
        if (!o.has("into_requirement_screenshot")) o.add("into_requirement_screenshot", new JsonArray());
        int applied = 0;
        for (Application a : s.applications) if (a.task_id == t.task_id) applied++;
        o.addProperty("applied_num", applied);
        return o;
    }

    private JsonElement taskList(Map<String, String> p, User me) {
        String keyword = str(p, "keywrods");
        String cat = str(p, "cat_id");
        String type = str(p, "type");
        List<Task> list = new ArrayList<>();
        for (Task t : s.tasks) {
            if (!keyword.isEmpty() && !t.trial_products_name.contains(keyword)) continue;
            if (!cat.isEmpty() && !cat.equals("0") && !cat.equals(String.valueOf(t.cat_id))) continue;
            if (!type.isEmpty() && !type.equals(String.valueOf(t.task_type))) continue;
            list.add(t);
        }
        Comparator<Task> order = (a, b) -> Long.compare(b.created, a.created);
        if ("1".equals(str(p, "is_hot"))) {
            order = Comparator.comparingInt((Task t) -> -appliedCount(t)).thenComparing(order);
        } else if ("1".equals(str(p, "trial_products_rebate"))) {
            order = Comparator.comparingDouble((Task t) -> -Double.parseDouble(t.trial_products_rebate)).thenComparing(order);
        }
        list.sort(order);
        JsonArray out = new JsonArray();
        for (Task t : page(list, p)) out.add(catalogue(t));
        return out;
    }

    private int appliedCount(Task t) {
        int n = 0;
        for (Application a : s.applications) if (a.task_id == t.task_id) n++;
        return n;
    }

    /** The caller's latest application on the task, or null. */
    private Application latest(Task t, User me) {
        Application last = null;
        if (me != null && t != null) {
            for (Application a : s.applications) {
                if (a.user_id == me.id && a.task_id == t.task_id && (last == null || a.created >= last.created)) last = a;
            }
        }
        return last;
    }

    private JsonElement taskInfo(Task t, User me) {
        JsonObject o = catalogue(t);
        Application a = latest(t, me);
        ShopAccount account = a == null ? null : s.shopAccount(a.shop_id);
        if (account == null && me != null) {
            for (ShopAccount sa : s.shopAccounts) {
                if (sa.user_id == me.id && sa.type == BackendStore.accountType(t.shop_type) && sa.status == 2) {
                    account = sa;
                    break;
                }
            }
        }
        JsonObject number = new JsonObject();
        number.addProperty("id", account == null ? 0 : account.id);
        number.addProperty("account_number", account == null ? "" : account.account_number);
        o.add("user_number", number);
        // orders placed with that account this month and this week
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
        long week = c.getTimeInMillis() / 1000;
        c.setTimeInMillis(System.currentTimeMillis());
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        long month = c.getTimeInMillis() / 1000;
        int monthN = 0, weekN = 0;
        for (Application x : s.applications) {
            if (account == null || x.shop_id != account.id || x.write_indent.isEmpty()) continue;
            if (x.created >= month) monthN++;
            if (x.created >= week) weekN++;
        }
        o.addProperty("month_number", monthN);
        o.addProperty("week_number", weekN);
        int status = a == null ? 0 : a.apply_status;
        o.addProperty("run_status", status == 0 || status == 2 || status == 5 || status == 6 ? 0 : status == 1 ? 1 : 2);
        o.addProperty("apply_overtime", a == null ? 0 : a.apply_overtime);
        o.addProperty("apply_rejected_msg", a == null ? "" : a.apply_rejected_msg);
        o.addProperty("write_indent", a == null ? "" : a.write_indent);
        return o;
    }

    private JsonElement taskAccounts(Task t, User me) {
        JsonArray out = new JsonArray();
        for (ShopAccount sa : s.shopAccounts) {
            if (sa.user_id != me.id || sa.type != BackendStore.accountType(t.shop_type)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", sa.id);
            o.addProperty("account_number", sa.account_number);
            o.addProperty("status", sa.status == 2);
            out.add(o);
        }
        return out;
    }

    // ---- applications ----

    /**
     * Step one and task_create: a new application under review (status 1). task_create makes a draft
     * (the app then opens the task detail), which the caller's step one completes.
     */
    private Application apply(Task t, int shopId, Map<String, String> p, User me, boolean draft) {
        ShopAccount sa = s.shopAccount(shopId);
        if (shopId == 0) throw new ApiError("请先添加账号");
        if (sa == null || sa.user_id != me.id) throw new ApiError("账号不存在");
        if (sa.type != BackendStore.accountType(t.shop_type)) throw new ApiError("账号平台与任务不符");
        if (sa.status != 2) throw new ApiError("账号未通过审核");
        int active = 0;
        Application a = null;
        for (Application x : s.applications) {
            if (x.task_id != t.task_id || x.apply_status == 2 || x.apply_status == 5 || x.apply_status == 6) continue;
            if (x.user_id != me.id) active++;
            else if (!draft && x.draft && x.apply_status == 1) a = x;
            else throw new ApiError("您已申请过该任务");
        }
        if (a == null) {
            if (active >= t.trial_products_num) throw new ApiError("该任务名额已满");
            a = new Application();
            a.apply_id = s.newId();
            a.created = BackendStore.now();
            s.applications.add(a);
        }
        a.draft = draft;
        a.user_id = me.id;
        a.task_id = t.task_id;
        a.shop_id = sa.id;
        a.account_number = sa.account_number;
        a.apply_status = 1;
        a.collection = str(p, "collection");
        a.shopping_cart = str(p, "shopping_cart");
        a.focus_on = str(p, "focus_on");
        return a;
    }

    /** One path, three steps: step two carries write_indent, step three write_report_material. */
    private JsonElement taskApply(Map<String, String> p, User me) {
        if (str(p, "user_apply_id").isEmpty()) {
            apply(task(p), num(p, "shop_id"), p, me, false);
            return ok();
        }
        Application a = myApplication(num(p, "user_apply_id"), me);
        if (p.containsKey("write_report_material")) {
            if (a.apply_status != 7 && a.apply_status != 9) throw new ApiError("当前状态不能提交报告");
            String report = need(p, "write_report_material", "请上传评价截图");
            String logistics = need(p, "write_logistics_material", "请上传物流签收截图");
            a.write_report_material = report + "|" + logistics;
            a.apply_status = 8;
            a.apply_rejected_msg = "";
            a.apply_overtime = BackendStore.now() + 72 * BackendStore.HOUR;
        } else {
            if (a.apply_status == 6) throw new ApiError("已超时未下单，任务已取消");
            if (a.apply_status != 3 && a.apply_status != 5) throw new ApiError("当前状态不能提交订单号");
            a.write_indent = need(p, "write_indent", "请填写订单号");
            a.write_indent_image = str(p, "write_indent_image");
            a.apply_status = 4;
            a.apply_rejected_msg = "";
            a.apply_overtime = BackendStore.now() + 48 * BackendStore.HOUR;
        }
        return ok();
    }

    private JsonObject trialJson(Application a) {
        Task t = s.task(a.task_id);
        JsonObject o = new JsonObject();
        o.addProperty("apply_id", a.apply_id);
        o.addProperty("task_id", a.task_id);
        o.addProperty("trial_products_id", a.task_id);
        o.addProperty("trial_products_name", t.trial_products_name);
        o.addProperty("trial_products_img", url(t.info.get("trial_products_img").getAsString()));
        o.addProperty("trial_products_price", t.trial_products_price);
        o.addProperty("trial_products_rebate", t.trial_products_rebate);
        o.addProperty("task_type", t.task_type);
        o.addProperty("shop_type", t.shop_type);
        o.addProperty("apply_status", a.apply_status);
        o.addProperty("apply_rejected_msg", a.apply_rejected_msg);
        o.addProperty("account_number", a.account_number);
        o.addProperty("write_indent", a.write_indent);
        String report = a.write_report_material;
        int bar = report.indexOf('|');
        o.addProperty("write_report_material", bar < 0 ? report : url(report.substring(0, bar)) + "|" + url(report.substring(bar + 1)));
        return o;
    }

    private JsonElement myApply(Map<String, String> p, User me) {
        String status = str(p, "status");
        List<Application> list = new ArrayList<>();
        for (Application a : s.applications) {
            if (a.user_id == me.id && (status.isEmpty() || status.equals(String.valueOf(a.apply_status)))) list.add(a);
        }
        list.sort((a, b) -> a.created != b.created ? Long.compare(b.created, a.created) : b.apply_id - a.apply_id);
        JsonArray out = new JsonArray();
        for (Application a : page(list, p)) out.add(trialJson(a));
        return out;
    }

    // ---- shop accounts and tags ----

    private JsonElement shopNumbers(User me) {
        JsonArray out = new JsonArray();
        for (ShopAccount sa : s.shopAccounts) {
            if (sa.user_id != me.id) continue;
            JsonObject o = GSON.toJsonTree(sa).getAsJsonObject();
            o.remove("user_id");
            o.addProperty("naughty_image", url(sa.naughty_image));
            o.addProperty("grade_image", url(sa.grade_image));
            out.add(o);
        }
        return out;
    }

    /** set_shop_number when sa is null, else up_shop_number; either way the account waits for review. */
    private JsonElement setShopNumber(Map<String, String> p, User me, ShopAccount sa) {
        String number = need(p, "account_number", "请输入账号");
        if (sa == null) {
            int type = num(p, "type");
            if (type < 1 || type > 4) throw new ApiError("账号类型错误");
            for (ShopAccount o : s.shopAccounts) {
                if (o.user_id == me.id && o.type == type && o.account_number.equals(number)) throw new ApiError("该账号已添加");
            }
            sa = new ShopAccount();
            sa.id = s.newId();
            sa.user_id = me.id;
            sa.type = type;
            s.shopAccounts.add(sa);
        } else if (sa.status == 2) {
            throw new ApiError("审核通过的账号不能修改");
        }
        sa.account_number = number;
        sa.receive_city = need(p, "receive_city", "请选择所在地区");
        sa.receive_address = str(p, "receive_address");
        sa.naughty = str(p, "naughty");
        sa.naughty_image = str(p, "naughty_image");
        sa.grade_image = str(p, "grade_image");
        sa.tags = str(p, "tags");
        sa.status = 1;
        return ok();
    }

    private JsonElement delShopNumber(Map<String, String> p, User me) {
        ShopAccount sa = myAccount(p, me);
        for (Application a : s.applications) {
            if (a.shop_id == sa.id && a.apply_status != 2 && a.apply_status != 5 && a.apply_status != 6 && a.apply_status != 10) {
                throw new ApiError("该账号有进行中的任务，不能删除");
            }
        }
        s.shopAccounts.remove(sa);
        return ok();
    }

    private JsonElement setTags(Map<String, String> p, User me) {
        List<Integer> ids = new ArrayList<>();
        for (String part : str(p, "tags").split(",")) {
            if (!part.trim().matches("\\d+")) continue;
            int id = Integer.parseInt(part.trim());
            for (JsonElement t : s.tags) {
                if (t.getAsJsonObject().get("tag_id").getAsInt() == id && !ids.contains(id)) ids.add(id);
            }
        }
        me.tags = ids;
        return userJson(me);
    }

    // ---- wallet, invites, messages ----

    private JsonElement wallet(User me) {
        double pending = 0, invited = 0;
        int invitedN = 0;
        for (Withdraw w : s.withdrawals) if (w.user_id == me.id && w.status == 1) pending += Double.parseDouble(w.money);
        for (Invite i : s.invites) {
            if (i.user_id == me.id) {
                invited += Double.parseDouble(i.money);
                invitedN++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("wallet_total", me.money);
        o.addProperty("reviewed_total", BackendStore.round(pending));
        o.addProperty("invitation_total", BackendStore.round(invited));
        o.addProperty("invitation_total_num", invitedN);
        return o;
    }

    private String approvedName(User me) {
        return me.real != null && me.real.status == 2 ? me.real.true_name : "";
    }

    private JsonElement withdrawInfo(User me) {
        JsonObject o = new JsonObject();
        o.addProperty("true_name", approvedName(me));
        o.addProperty("alipay_account", me.alipay);
        o.addProperty("usable_money", BackendStore.money(me.money));
        o.addProperty("money", BackendStore.money(me.money));
        return o;
    }

    private JsonElement withdraw(Map<String, String> p, User me) {
        String name = need(p, "true_name", "请先进行实名认证");
        if (approvedName(me).isEmpty()) throw new ApiError("请先进行实名认证");
        if (!approvedName(me).equals(name)) throw new ApiError("提现姓名与实名认证信息不一致");
        double amount;
        try {
            amount = Double.parseDouble(need(p, "money", "请输入提现金额"));
        } catch (NumberFormatException e) {
            throw new ApiError("请输入正确的提现金额");
        }
        if (amount <= 0) throw new ApiError("请输入正确的提现金额");
        if (amount < s.withdrawMin) throw new ApiError("单笔提现金额不能少于" + BackendStore.money(s.withdrawMin) + "元");
        if (amount > me.money) throw new ApiError("可提现余额不足");
        Withdraw w = new Withdraw();
        w.payment = num(p, "payment");
        if (w.payment == 1) {
            w.zfb_number = need(p, "zfb_number", "请填写支付宝账号");
            me.alipay = w.zfb_number;
        } else {
            w.bank_card_number = need(p, "bank_card_number", "请填写银行卡号");
            w.bank_site = need(p, "bank_site", "请填写开户行");
        }
        w.id = s.newId();
        w.user_id = me.id;
        w.status = 1;
        w.true_name = name;
        w.money = BackendStore.money(amount);
        w.time = BackendStore.now();
        s.withdrawals.add(w);
        me.money = BackendStore.round(me.money - amount);
        s.log(me, "提现", -amount);
        return ok();
    }

    private JsonElement withdrawLog(Map<String, String> p, User me) {
        String status = str(p, "status");
        List<Withdraw> list = new ArrayList<>();
        for (Withdraw w : s.withdrawals) {
            if (w.user_id != me.id) continue;
            // "0" and "1" both mean under review
            if (status.isEmpty() || status.equals(String.valueOf(w.status)) || (status.equals("0") && w.status == 1)) list.add(w);
        }
        list.sort((a, b) -> a.time != b.time ? Long.compare(b.time, a.time) : b.id - a.id);
        JsonArray out = new JsonArray();
        for (Withdraw w : page(list, p)) {
            JsonObject o = GSON.toJsonTree(w).getAsJsonObject();
            o.remove("user_id");
            o.addProperty("time", BackendStore.date(w.time, "yyyy-MM-dd HH:mm:ss"));
            out.add(o);
        }
        return out;
    }

    /** time is a day "yyyy-MM-dd"; the screen works by month, so the whole month is returned. */
    private JsonElement moneyLog(Map<String, String> p, User me) {
        String time = str(p, "time");
        String month = time.length() >= 7 ? time.substring(0, 7) : "";
        List<MoneyLog> list = new ArrayList<>();
        for (MoneyLog m : s.moneyLog) {
            if (m.user_id == me.id && BackendStore.date(m.time, "yyyy-MM").startsWith(month)) list.add(m);
        }
        list.sort((a, b) -> Long.compare(b.time, a.time));
        JsonArray out = new JsonArray();
        for (MoneyLog m : list) {
            JsonObject o = new JsonObject();
            o.addProperty("label", m.label);
            o.addProperty("money", m.money);
            o.addProperty("time", BackendStore.date(m.time, "yyyy-MM-dd HH:mm:ss"));
            out.add(o);
        }
        return out;
    }

    private JsonElement inviteLog(User me) {
        JsonArray log = new JsonArray();
        double total = 0;
        List<Invite> list = new ArrayList<>();
        for (Invite i : s.invites) if (i.user_id == me.id) list.add(i);
        list.sort((a, b) -> Long.compare(b.time, a.time));
        for (Invite i : list) {
            total += Double.parseDouble(i.money);
            JsonObject o = new JsonObject();
            o.addProperty("mobile", i.mobile);
            o.addProperty("money", i.money);
            o.addProperty("time", BackendStore.date(i.time, "yyyy-MM-dd"));
            log.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("total_rewards", BackendStore.money(total));
        o.addProperty("total_number", String.valueOf(list.size()));
        o.add("invitation_log", log);
        return o;
    }

    private JsonElement messages(Map<String, String> p, User me) {
        List<Msg> list = new ArrayList<>();
        for (Msg m : s.messages) if (m.user_id == 0 || m.user_id == me.id) list.add(m);
        list.sort((a, b) -> Long.compare(b.add_time, a.add_time));
        JsonArray out = new JsonArray();
        for (Msg m : page(list, p)) {
            JsonObject o = new JsonObject();
            o.addProperty("title", m.title);
            o.addProperty("subhead", m.subhead);
            o.addProperty("add_time", m.add_time);
            o.addProperty("redirect_url", url(m.redirect_url));
            out.add(o);
        }
        return out;
    }
}
