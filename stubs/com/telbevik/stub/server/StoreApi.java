// Stands in for the merchant API server: login, store, config, uploads, account, employees, printers and reports.
package com.telbevik.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telbevik.stub.server.MerchantServer.Fail;
import com.telbevik.stub.server.MerchantServer.Handler;
import com.telbevik.stub.server.MerchantServer.Req;
import com.telbevik.stub.server.MerchantState.Employee;
import com.telbevik.stub.server.MerchantState.Line;
import com.telbevik.stub.server.MerchantState.Order;
import com.telbevik.stub.server.MerchantState.Role;
import com.telbevik.stub.server.MerchantState.Txn;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static com.telbevik.stub.server.MerchantServer.obj;
import static com.telbevik.stub.server.MerchantState.fen;
import static com.telbevik.stub.server.MerchantState.money;
import static com.telbevik.stub.server.MerchantState.time;

final class StoreApi {
    private static final Random RANDOM = new Random();
    private final MerchantServer mServer;
    private final MerchantState mState;

    StoreApi(MerchantServer server) {
        mServer = server;
        mState = server.state;
    }

    void register(Map<String, Handler> r) {
        r.put(MerchantServer.LOGIN_PATH, this::login);
        r.put("api/store/registerMcStore", req -> switchStore(req, true));
        r.put("api/store/changeMcStore", req -> switchStore(req, false));
        r.put("api/login/getRoleModule", req -> mState.role(req.employee.roleId).modules);
        r.put("api/config/getGlobalConfig", this::globalConfig);
        r.put("api/config/getConfig", req -> obj("config", mState.config));
        r.put("api/config/saveConfig", this::saveConfig);
        r.put("api/app/appUpgrade", this::appUpgrade);
        r.put("api/push/bindJPush", req -> {
            String id = req.need("register_id", "缺少推送注册id");
            mState.pushIds.put(req.deviceId, id);
            return id;
        });
        r.put("api/app/uploadFile", req -> {
            String name = upload(req);
            return obj("icon_name", name, "url", mServer.url() + "static/img/" + name);
        });
        r.put("api/account/uploadSecureFile", req -> {
            String type = req.need("type", "缺少照片类型");
            String name = upload(req);
            String url = mServer.url() + "static/img/" + name;
            return obj("saved_file_id", name, "saved_file_name", type + "_" + req.fileNames.get("file"), "saved_file_path", url, "photo", url);
        });
        // account
        r.put("api/account/getBonusInfo", req -> obj("award_url", h5("bonus"), "activity_pic", mServer.url() + "static/img/bonus.png",
                "total_amount", money(BigDecimal.valueOf(mState.bonusTotal, 2)), "remained_amount", money(BigDecimal.valueOf(mState.bonusLeft, 2)),
                "list", mState.bonusLog));
        r.put("api/account/getCommission", req -> obj("total_income", onlineFen(null, Long.MAX_VALUE, true), "total_balance", onlineFen(null, dayStart(0), false)));
        r.put("api/account/queryRegisterResult", req -> {
            if (mState.bankCardNo == null) {
                throw new Fail(0, mState.accountCode, mState.accountReason);
            }
            return new JsonObject();
        });
        r.put("api/account/walletUrl", req -> obj("url", h5("wallet")));
        r.put("api/account/getBalance", req -> obj("balance", onlineFen(null, dayStart(0), false),
                "bal_freeze", onlineFen(dayStart(0), Long.MAX_VALUE, false), "bal_prepay", 0,
                "bal_rebate", mState.bonusTotal - mState.bonusLeft));
        r.put("api/account/getBalanceTransList", req -> accountList(req, false));
        r.put("api/account/getShareList", req -> accountList(req, true));
        r.put("api/account/getAdminPhone", req -> {
            for (Employee e : mState.employees) {
                if ("1".equals(e.roleId)) {
                    return e.phone;
                }
            }
            throw new Fail(0, 404, "没有管理员");
        });
        r.put("api/account/sendAccountCode", req -> sendCode(req, "mobile"));
        r.put("api/account/registerAccount", this::registerAccount);
        r.put("api/account/updateAccount", req -> {
            String card = bankCard(req.need("bankCardNo", "请输入银行卡号"));
            mState.bankCardNo = card;
            return card;
        });
        // employees
        r.put("api/employee/getRoleList", req -> {
            JsonArray list = new JsonArray();
            for (Role role : mState.roles) {
                list.add(obj("id", role.id, "role_name", role.name));
            }
            return list;
        });
        r.put("api/employee/getEmployeeList", req -> {
            JsonArray list = new JsonArray();
            for (Employee e : mState.employees) {
                Role role = mState.role(e.roleId);
                list.add(obj("id", e.id, "store_id", mState.store.get("store_id"), "name", e.name, "phone", e.phone,
                        "code", e.code, "role_id", Integer.parseInt(e.roleId), "role_name", role == null ? "" : role.name,
                        "is_boss", "1".equals(e.roleId), "status", 1));
            }
            return list;
        });
        r.put("api/employee/addEmployee", req -> saveEmployee(req, null));
        r.put("api/employee/updateEmployee", req -> saveEmployee(req, employee(req.need("id", "缺少员工id"))));
        r.put("api/employee/deleteEmployee", req -> {
            Employee e = employee(req.need("id", "缺少员工id"));
            if (e == req.employee) {
                throw new Fail(0, 409, "不能删除自己");
            }
            mState.employees.remove(e);
            return e.id;
        });
        r.put("api/employee/sendCode", req -> sendCode(req, "phone"));
        // printers
        r.put("api/printer/getPrintDeviceList", req -> mState.printers);
        r.put("api/printer/saveOrUpdatePrinterData", this::savePrinter);
        r.put("api/printer/deletePrinter", req -> {
            JsonObject p = printer(req.need("id", "缺少打印机id"));
            mState.printers.remove(p);
            return p.get("id");
        });
        r.put("api/printer/setPrimaryPrinter", req -> {
            mServer.checkStore(req, "store_id");
            String device = req.need("device_id", "缺少设备id");
            if (req.num("is_del", 0) == 0) {
                mState.primaryPrinter.put("store_id", mState.store.get("store_id"));
                mState.primaryPrinter.put("device_id", device);
                mState.primaryPrinter.put("register_id", req.str("register_id"));
            } else if (device.equals(mState.primaryPrinter.get("device_id"))) {
                mState.primaryPrinter.clear();
            }
            return device;
        });
        r.put("api/printer/getPrimaryPrinter", req -> {
            mServer.checkStore(req, "store_id");
            return mState.primaryPrinter.isEmpty() ? null : mState.primaryPrinter;
        });
        r.put("api/printer/getPrintTemplate", req -> {
            mServer.checkStore(req, "store_id");
            return obj("tpl", mState.printTemplates);
        });
        // reports
        r.put("api/report/getBusinessReport", req -> businessReport(null));
        r.put("api/report/getWorkerBusinessReport", req -> businessReport(req.employee.id));
        r.put("api/report/getChartForm", this::chartForm);
        r.put("api/report/getChartDetail", this::chartDetail);
    }

    // ---- login and store ----

    /** {phone, password} or {phone, code} (a code from sendCode); answers the LoginSuccessBean data. */
    private Object login(Req req) {
        String phone = req.need("phone", "请输入手机号");
        for (Employee e : mState.employees) {
            if (e.phone.equals(phone)) {
                String code = req.str("code");
                if (!req.str("password").isEmpty() && req.str("password").equals(e.password)
                        || !code.isEmpty() && code.equals(mState.codes.get(phone))) {
                    mState.codes.remove(phone);
                    return userModel(e);
                }
            }
        }
        throw new Fail(0, 403, "手机号或密码错误");
    }

    private Object switchStore(Req req, boolean register) {
        mServer.checkStore(req, "store_id");
        req.need("store_id", "请选择门店");
        if (!register && !mState.storeRegistered) {
            throw new Fail(0, 409, "门店尚未开通");
        }
        mState.storeRegistered = true;
        return userModel(req.employee);
    }

    JsonObject userModel(Employee e) {
        Role role = mState.role(e.roleId);
        return obj("token", e.token,
                "store_info", obj("id", mState.store.get("id"), "store_id", mState.store.get("store_id"), "name", mState.store.get("name")),
                "employee_info", obj("id", e.id, "name", e.name, "phone", e.phone, "role_id", e.roleId,
                        "role_name", role == null ? "" : role.name, "photo_url", mServer.url() + "static/img/avatar_" + e.id + ".png",
                        "passport_id", e.id));
    }

    /** Menus offered to the caller's role: index_*, order_* and personal_* module codes. */
    private Object globalConfig(Req req) {
        List<String> modules = mState.role(req.employee.roleId).modules;
        JsonObject h5 = new JsonObject();
        for (String page : new String[]{"groupTakeout", "dishtuan", "coupon", "appDownload", "authWaimai"}) {
            h5.add(page, obj("url", h5(page)));
        }
        JsonObject rule = new JsonObject();
        String[][] parts = {{"index", "首页"}, {"order", "订单"}, {"personal", "我的"}};
        for (int i = 0; i < parts.length; i++) {
            JsonObject sub = new JsonObject();
            for (String m : modules) {
                if (m.startsWith(parts[i][0] + "_")) {
                    sub.add(m, new JsonObject());
                }
            }
            rule.add(parts[i][0], obj("id", String.valueOf(i + 1), "module_name", parts[i][1], "code", parts[i][0],
                    "parent_id", "0", "is_include_subnode", sub.size() > 0 ? "1" : "0", "list_order", String.valueOf(i), "sub_node", sub));
        }
        return obj("common", obj("menu", obj("elm_syn_rapid_menu", false, "red_envelope_activities_menu", true, "grouping_jump_switch", false),
                "h5_url_path", h5), "store", obj("rule", rule), "reward_conf", obj("withdraw_switch", mState.bankCardNo == null ? "off" : "on"));
    }

    /** The order switches getConfig answers: pay ways "1" pay first / "2" pay after ("0" unset), auto_take "0" / "1". */
    private Object saveConfig(Req req) {
        Map<String, String> changed = new LinkedHashMap<>();
        for (String key : new String[]{"quick_order", "table_order", "scan_order", "auto_take"}) {
            if (req.body.has(key)) {
                String value = req.str(key);
                if (!value.matches("auto_take".equals(key) || "scan_order".equals(key) ? "[01]" : "[012]")) {
                    throw new Fail(0, 400, "配置值错误：" + key);
                }
                changed.put(key, value);
            }
        }
        if (changed.isEmpty()) {
            throw new Fail(0, 400, "没有要保存的配置");
        }
        mState.config.putAll(changed);
        return obj("config", mState.config);
    }

    private Object appUpgrade(Req req) {
        int build = req.num("build_code", 0);
        if (build >= mState.latestBuild) {
            return obj("update_type", 0, "version_description", "", "downloadUrl", "", "version_code", mState.latestBuild);
        }
        return obj("update_type", mState.latestForced ? 2 : 1, "version_description", mState.latestDescription,
                "downloadUrl", mServer.url() + "static/app/lsez-" + mState.latestBuild + ".apk", "version_code", mState.latestBuild);
    }

    private String upload(Req req) {
        byte[] bytes = req.parts.get("file");
        if (bytes == null || bytes.length == 0) {
            throw new Fail(0, 400, "请选择图片");
        }
        String original = String.valueOf(req.fileNames.get("file"));
        int dot = original.lastIndexOf('.');
        String name = "u" + mState.nextId() + (dot >= 0 ? original.substring(dot) : ".jpg");
        mState.uploads.put(name, bytes);
        return name;
    }

    private String h5(String page) {
        return mServer.url() + "static/h5/" + page + ".html";
    }

    // ---- account ----

    /**
     * An income account application: the code sent for it, the shop's name, a bank card and the
     * uploaded ID and shop photos. It is kept, and queryRegisterResult answers under review (0)
     * until a test's reviewAccount moves it on.
     */
    private Object registerAccount(Req req) {
        if (!mState.codes.values().remove(req.need("authCode", "请输入验证码"))) {
            throw new Fail(0, 400, "验证码错误");
        }
        Req info = part(req.body, "info"), detail = part(info.body, "merchantDetail");
        detail.need("alias", "请输入店铺名称");
        bankCard(part(info.body, "bankCardParam").str("bankCardNo"));
        for (String key : new String[]{"certPhotoA", "certPhotoB", "shopEntrancePhoto", "shopPhoto"}) {
            String photo = detail.str(key);
            if (!mState.uploads.containsKey(photo.substring(photo.lastIndexOf('/') + 1))) {
                throw new Fail(0, 400, "照片未上传：" + key);
            }
        }
        mState.application = info.body;
        mState.accountCode = 0;
        mState.accountReason = "资料审核中";
        return new JsonObject();
    }

    /** A bank card number of 12 to 19 digits, else ret 0. */
    private static String bankCard(String card) {
        if (!card.matches("\\d{12,19}")) {
            throw new Fail(0, 400, "银行卡号格式错误");
        }
        return card;
    }

    private static Req part(JsonObject body, String key) {
        Req part = new Req();
        if (body.get(key) instanceof JsonObject) {
            part.body = body.getAsJsonObject(key);
        }
        return part;
    }

    private Object sendCode(Req req, String key) {
        String phone = req.need(key, "请输入手机号");
        if (!phone.matches("1\\d{10}")) {
            throw new Fail(0, 400, "手机号格式错误");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        mState.codes.put(phone, code);
        return "验证码已发送至" + phone;
    }

    /** Net QR income in fen from transactions in [from, to) seconds; gross counts incomes only. */
    private long onlineFen(Long from, long to, boolean gross) {
        long sum = 0;
        for (Txn t : mState.txns) {
            if ((t.payType == 4 || t.payType == 5) && (from == null || t.time >= from) && t.time < to
                    && (t.incomeType > 0 || !gross)) {
                sum += t.incomeType * fen(t.money);
            }
        }
        return sum;
    }

    /** QR money movements between startDate and endDate (yyyy-MM-dd, inclusive), 20 a page, newest first. */
    private Object accountList(Req req, boolean incomesOnly) {
        long from = date(req.str("startDate"), 0), to = date(req.str("endDate"), Long.MAX_VALUE);
        int page = Math.max(1, req.num("page", 1));
        List<JsonObject> rows = new ArrayList<>();
        for (int i = mState.txns.size() - 1; i >= 0; i--) {
            Txn t = mState.txns.get(i);
            if ((t.payType != 4 && t.payType != 5) || t.time < from || t.time >= to || incomesOnly && t.incomeType < 0) {
                continue;
            }
            long amount = fen(t.money);
            JsonObject row = obj("comment", t.name, "pay_order_no", t.payOrderNo, "pay_time", t.time,
                    "pay_time_format", time(t.time * 1000, "yyyy-MM-dd HH:mm:ss"));
            if (incomesOnly) {
                long refunded = 0;
                for (Txn back : mState.txns) {
                    if (back.incomeType < 0 && back.orderNo != null && back.orderNo.equals(t.orderNo)) {
                        refunded += fen(back.money);
                    }
                }
                row.addProperty("order_amount", amount);
                row.addProperty("refund_amount", refunded);
                row.addProperty("pay_amount", amount - refunded);
            } else {
                row.addProperty("pay_amount", amount);
                row.addProperty("drcr", t.incomeType > 0 ? 1 : 2);
            }
            rows.add(row);
        }
        return rows.subList(Math.min(rows.size(), (page - 1) * 20), Math.min(rows.size(), page * 20));
    }

    /** Seconds at the start of that day, or of the next day when end; def when empty. */
    private static long date(String text, long def) {
        if (text.isEmpty()) {
            return def;
        }
        try {
            long start = new SimpleDateFormat("yyyy-MM-dd").parse(text).getTime() / 1000;
            return def == 0 ? start : start + 24 * 3600;
        } catch (ParseException e) {
            throw new Fail(0, 400, "日期格式错误");
        }
    }

    // ---- employees ----

    private Employee employee(String id) {
        for (Employee e : mState.employees) {
            if (e.id.equals(id)) {
                return e;
            }
        }
        throw new Fail(0, 404, "员工不存在");
    }

    /** Adding needs the SMS code sent to the phone (verify_code); code is the staff number. */
    private Object saveEmployee(Req req, Employee e) {
        String name = req.need("name", "请输入员工姓名");
        String phone = req.need("phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) {
            throw new Fail(0, 400, "手机号格式错误");
        }
        String roleId = req.need("role_id", "请选择角色");
        if (mState.role(roleId) == null) {
            throw new Fail(0, 404, "角色不存在");
        }
        for (Employee other : mState.employees) {
            if (other != e && other.phone.equals(phone)) {
                throw new Fail(0, 409, "该手机号已是员工");
            }
        }
        if (e == null) {
            String code = req.need("verify_code", "请输入验证码");
            if (!code.equals(mState.codes.get(phone))) {
                throw new Fail(0, 400, "验证码错误");
            }
            mState.codes.remove(phone);
            e = new Employee();
            e.id = mState.nextId();
            e.token = MerchantState.newToken();
            mState.employees.add(e);
        }
        e.name = name;
        e.phone = phone;
        e.roleId = roleId;
        e.code = req.str("code");
        return e.id;
    }

    // ---- printers ----

    private JsonObject printer(String id) {
        JsonObject p = mState.printer(id);
        if (p == null) {
            throw new Fail(0, 404, "打印机不存在");
        }
        return p;
    }

    private Object savePrinter(Req req) {
        mServer.checkStore(req, "store_id");
        String name = req.need("name", "请输入打印机名称");
        req.need("sign", "请选择打印机");
        int width = req.num("paper_width", 58);
        if (width != 58 && width != 80) {
            throw new Fail(0, 400, "纸张宽度错误");
        }
        JsonElement rules = req.body.get("rules");
        if (rules == null || !rules.isJsonArray() || rules.getAsJsonArray().size() == 0) {
            throw new Fail(0, 400, "请选择打印规则");
        }
        String id = req.str("id");
        long now = MerchantState.now() / 1000;
        JsonObject p;
        if (id.isEmpty()) {
            p = new JsonObject();
            p.addProperty("id", mState.nextId());
            p.addProperty("c_t", now);
            mState.printers.add(p);
        } else {
            p = printer(id);
        }
        p.addProperty("store_id", mState.store.get("store_id"));
        p.addProperty("name", name);
        for (String key : new String[]{"cate", "sign", "sign_port", "type", "link_type", "link_info", "rules_num", "char_num"}) {
            if (req.body.has(key)) {
                p.add(key, req.body.get(key));
            }
        }
        p.add("rules", rules);
        p.addProperty("paper_width", width);
        p.addProperty("u_t", now);
        return p.get("id");
    }

    // ---- reports ----

    /** Seconds at the start of today plus days. */
    static long dayStart(int days) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(MerchantState.now());
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis() / 1000;
    }

    /** Today's income and orders, and what is still to be paid; waiterId limits it to one employee. */
    private Object businessReport(String waiterId) {
        long from = dayStart(0);
        BigDecimal income = BigDecimal.ZERO, waiting = BigDecimal.ZERO;
        int done = 0, open = 0;
        for (Order o : mState.orders) {
            if (waiterId != null && !waiterId.equals(o.waiterId)) {
                continue;
            }
            if (o.status == 4 && o.payTime >= from) {
                done++;
            } else if (o.status == 3 && o.ct >= from) {
                open++;
                waiting = waiting.add(o.due());
            }
        }
        for (Txn t : mState.txns) {
            if (t.time >= from && (waiterId == null || waiterId.equals(waiterOf(t)))) {
                income = income.add(t.money.multiply(BigDecimal.valueOf(t.incomeType)));
            }
        }
        return obj("all_income", money(income), "order_nums", String.valueOf(done),
                "wait_paid_amount", money(waiting), "wait_paid_order_nums", String.valueOf(open));
    }

    private String waiterOf(Txn t) {
        Order o = t.orderNo == null ? null : mState.order(t.orderNo);
        return o == null ? null : o.waiterId;
    }

    /** Today's takings by channel and the money movements, paged by id (last_id, page_count). */
    private Object chartForm(Req req) {
        boolean all = req.num("show_all", 0) == 1;
        int lastId = req.num("last_id", 0), count = req.num("page_count", 10);
        long from = dayStart(0);
        BigDecimal[] channel = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        JsonArray list = new JsonArray();
        for (int i = mState.txns.size() - 1; i >= 0; i--) {
            Txn t = mState.txns.get(i);
            if (t.time < from || !all && !req.employee.id.equals(waiterOf(t))) {
                continue;
            }
            BigDecimal signed = t.money.multiply(BigDecimal.valueOf(t.incomeType));
            int c = t.payType == 2 || t.payType == 4 ? 0 : t.payType == 3 || t.payType == 5 ? 1 : 2;
            channel[c] = channel[c].add(signed);
            if ((lastId == 0 || t.id < lastId) && list.size() < count) {
                list.add(obj("name", t.name, "money", money(t.money), "c_t", String.valueOf(t.time),
                        "c_t_time_format", time(t.time * 1000, "HH:mm"), "income_type", t.incomeType, "id", t.id));
            }
        }
        BigDecimal total = channel[0].add(channel[1]).add(channel[2]);
        int orders = 0, products = 0;
        for (Order o : mState.orders) {
            if (o.status == 4 && o.payTime >= from && (all || req.employee.id.equals(o.waiterId))) {
                orders++;
                for (Line l : o.liveLines()) {
                    products += l.num();
                }
            }
        }
        return obj("total", money(total), "order_num", orders, "product_num", products,
                "wx", channel[0].doubleValue(), "alipay", channel[1].setScale(0, RoundingMode.HALF_UP).intValue(),
                "cash", channel[2].doubleValue(), "wx_percent", percent(channel[0], total),
                "alipay_percent", (int) Math.round(percent(channel[1], total)), "cash_percent", percent(channel[2], total),
                "transaction_list", list);
    }

    /** Income by channel (WeChat, Alipay, cash), orders by type and the best-selling dishes in [start_time, end_time]. */
    private Object chartDetail(Req req) {
        mServer.checkStore(req, "store_id");
        long from, to;
        try {
            from = Long.parseLong(req.need("start_time", "请选择开始时间"));
            to = Long.parseLong(req.need("end_time", "请选择结束时间"));
        } catch (NumberFormatException e) {
            throw new Fail(0, 400, "时间格式错误");
        }
        if (to < from) {
            throw new Fail(0, 400, "结束时间不能早于开始时间");
        }
        BigDecimal[] channel = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        for (Txn t : mState.txns) {
            if (t.time >= from && t.time <= to) {
                int c = t.payType == 2 || t.payType == 4 ? 0 : t.payType == 3 || t.payType == 5 ? 1 : 2;
                channel[c] = channel[c].add(t.money.multiply(BigDecimal.valueOf(t.incomeType)));
            }
        }
        BigDecimal total = channel[0].add(channel[1]).add(channel[2]);
        JsonArray moneyList = new JsonArray();
        for (BigDecimal c : channel) {
            moneyList.add(obj("percent", percent(c, total)));
        }
        int[] byType = new int[2];
        Map<String, Integer> sold = new LinkedHashMap<>();
        int products = 0;
        for (Order o : mState.orders) {
            if (o.status == 4 && o.payTime >= from && o.payTime <= to) {
                byType[o.type == 1 ? 0 : 1]++;
                for (Line l : o.liveLines()) {
                    sold.put(l.name, (sold.containsKey(l.name) ? sold.get(l.name) : 0) + l.num());
                    products += l.num();
                }
            }
        }
        int orders = byType[0] + byType[1];
        JsonArray orderList = new JsonArray();
        String[] names = {"堂食", "快餐"};
        for (int i = 0; i < 2; i++) {
            orderList.add(obj("name", names[i], "count", byType[i],
                    "percent", percent(BigDecimal.valueOf(byType[i]), BigDecimal.valueOf(orders))));
        }
        List<Map.Entry<String, Integer>> top = new ArrayList<>(sold.entrySet());
        top.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray productList = new JsonArray();
        Iterator<Map.Entry<String, Integer>> it = top.iterator();
        for (int no = 1; it.hasNext() && no <= 10; no++) {
            Map.Entry<String, Integer> e = it.next();
            productList.add(obj("no", no, "product_name", e.getKey(), "count", String.valueOf(e.getValue())));
        }
        return obj("money_analysis", obj("total", money(total), "list", moneyList),
                "order_analysis", obj("total", orders, "list", orderList),
                "product_analysis", obj("total", products, "list", productList),
                "report", obj("total", money(total), "product_num", products, "order_num", orders));
    }

    /** part / total as a percentage with one decimal; 0 when total is 0. */
    private static double percent(BigDecimal part, BigDecimal total) {
        return total.signum() == 0 ? 0 : part.multiply(BigDecimal.valueOf(100)).divide(total, 1, RoundingMode.HALF_UP).doubleValue();
    }
}
