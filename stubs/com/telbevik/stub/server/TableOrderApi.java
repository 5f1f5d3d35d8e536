// Stands in for the merchant API server: tables, regions, orders, payment and print jobs.
package com.telbevik.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telbevik.stub.server.MerchantServer.Fail;
import com.telbevik.stub.server.MerchantServer.Handler;
import com.telbevik.stub.server.MerchantServer.Req;
import com.telbevik.stub.server.MerchantState.Batch;
import com.telbevik.stub.server.MerchantState.Dish;
import com.telbevik.stub.server.MerchantState.Line;
import com.telbevik.stub.server.MerchantState.Order;
import com.telbevik.stub.server.MerchantState.PayOrder;
import com.telbevik.stub.server.MerchantState.PrintJob;
import com.telbevik.stub.server.MerchantState.Region;
import com.telbevik.stub.server.MerchantState.Sku;
import com.telbevik.stub.server.MerchantState.Table;
import com.telbevik.stub.server.MerchantState.Tag;
import com.telbevik.stub.server.MerchantState.TagGroup;
import com.telbevik.stub.server.MerchantState.Txn;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.telbevik.stub.server.MerchantServer.obj;
import static com.telbevik.stub.server.MerchantState.money;
import static com.telbevik.stub.server.MerchantState.time;

final class TableOrderApi {
    private static final String[] PAY_NAMES = {"", "现金", "微信记账", "支付宝记账", "微信支付", "支付宝支付"};
    private static final String[] RULE_NAMES = {"", "制作单", "结账单", "客看单", "制作分单"};
    private final MerchantServer mServer;
    private final MerchantState mState;

    TableOrderApi(MerchantServer server) {
        mServer = server;
        mState = server.state;
    }

    void register(Map<String, Handler> r) {
        // tables and regions
        r.put("api/table/getAllTables", req -> tablesAndRegions());
        r.put("api/table/getTableAndRegionList", req -> tablesAndRegions());
        r.put("api/table/getAllRegions", req -> regions());
        r.put("api/table/getTableInfo", req -> tableJson(table(req.str("table_id"))));
        r.put("api/table/openTable", req -> {
            Table t = table(req.str("table_id"));
            if (t.status != 2) {
                throw new Fail(0, 409, t.status == 6 ? "请先清台" : "桌台已被占用");
            }
            t.status = 3;
            t.num = 0;
            return t.id;
        });
        r.put("api/table/clearTable", req -> {
            Table t = table(req.str("table_id"));
            if (t.status == 4) {
                throw new Fail(0, 409, "桌台有未结账订单，不能清台");
            }
            if (t.status == 2) {
                throw new Fail(0, 409, "桌台已是空桌");
            }
            free(t);
            return t.id;
        });
        r.put("api/table/changeTable", this::changeTable);
        r.put("api/table/revokeTable", req -> {
            Table t = table(req.str("table_id"));
            if (t.status != 3) {
                throw new Fail(0, 409, t.status == 4 ? "桌台已下单，不能撤销开台" : "桌台未开台");
            }
            free(t);
            return t.id;
        });
        r.put("api/table/saveTable", this::saveTable);
        r.put("api/table/delTable", req -> {
            Table t = table(req.str("table_id"));
            if (t.status != 2) {
                throw new Fail(0, 409, "桌台使用中，不能删除");
            }
            mState.tables.remove(t);
            return t.id;
        });
        r.put("api/table/bindCode", req -> {
            Table t = table(req.str("table_id"));
            String code = req.need("qr_code", "桌码无效");
            for (Table other : mState.tables) {
                if (other != t && code.equals(other.qrCode)) {
                    throw new Fail(0, 409, "该桌码已绑定" + other.name);
                }
            }
            t.qrCode = code;
            return codeUrl(t);
        });
        r.put("api/table/unBindCode", req -> {
            Table t = table(req.str("table_id"));
            if (t.qrCode == null || !t.qrCode.equals(req.str("qr_code"))) {
                throw new Fail(0, 409, "桌台未绑定该桌码");
            }
            t.qrCode = null;
            return t.id;
        });
        r.put("api/table/getQrStr", req -> {
            Table t = table(req.str("table_id"));
            return t.qrCode != null ? codeUrl(t) : mServer.url() + "static/h5/table.html?table_id=" + t.id;
        });
        r.put("api/table/saveRegion", this::saveRegion);
        r.put("api/table/delRegion", req -> {
            Region region = region(req.str("area_id"));
            for (Table t : mState.tables) {
                if (t.areaId == region.id) {
                    throw new Fail(0, 409, "区域下有桌台，不能删除");
                }
            }
            mState.regions.remove(region);
            return region.id;
        });
        // orders
        r.put("api/order/getTableOrderDishes", this::tableOrderDishes);
        r.put("api/order/getTableOrderInfo", req -> orderData(order(req.str("order_no"))));
        r.put("api/order/getSerialNumber", req -> {
            req.need("type", "缺少编号类型");
            mState.pickUpNumber = mState.pickUpNumber % 999 + 1;
            return obj("serial_number", ++mState.serialNumber, "pick_up_number", mState.pickUpNumber);
        });
        r.put("api/order/createOrder", this::createOrder);
        r.put("api/order/modifyUserNum", req -> {
            Table t = table(req.str("table_id"));
            int num = req.num("num", 0);
            if (num < 1 || num > 99) {
                throw new Fail(0, 400, "请输入正确的用餐人数");
            }
            if (t.status != 3 && t.status != 4) {
                throw new Fail(0, 409, "桌台未开台");
            }
            t.num = num;
            if (t.orderNo != null) {
                mState.order(t.orderNo).people = num;
            }
            return num;
        });
        r.put("api/order/revokeDishes", this::revokeDishes);
        r.put("api/order/retreatOrder", req -> {
            Order o = openOrder(req.str("order_no"));
            close(o, 5, "撤单", "");
            Table t = o.tableId == null ? null : mState.table(o.tableId);
            if (t != null && o.no.equals(t.orderNo)) {
                t.status = 3;
                t.orderNo = null;
            }
            return true;
        });
        r.put("api/order/getOrderList", this::orderList);
        r.put("api/order/getOrderDetail", req -> orderDetail(order(req.str("order_no"))));
        r.put("api/order/doConfirmOrder", req -> {
            Order o = order(req.str("order_no"));
            if (o.status != 2) {
                throw new Fail(0, 409, "订单状态已变更");
            }
            o.status = 3;
            o.ut = now();
            return o.no;
        });
        r.put("api/order/doCloseOrder", req -> {
            Order o = order(req.str("order_no"));
            if (req.str("reason").isEmpty() && req.str("reason_detail").isEmpty()) {
                throw new Fail(0, 400, "请输入关闭原因");
            }
            if (o.payStatus == 10) {
                throw new Fail(0, 409, "订单已支付，请退款");
            }
            if (o.status != 2 && o.status != 3) {
                throw new Fail(0, 409, "订单状态已变更");
            }
            close(o, 5, req.str("reason"), req.str("reason_detail"));
            Table t = o.tableId == null ? null : mState.table(o.tableId);
            if (t != null && o.no.equals(t.orderNo)) {
                t.status = 6;
            }
            return o.no;
        });
        r.put("api/order/refundOrder", this::refund);
        r.put("api/order/setClaimInfo", req -> {
            Order o = order(req.str("order_no"));
            if (o.claimFlag != 1) {
                throw new Fail(0, 409, "该订单不可认领");
            }
            o.claimFlag = 0;
            o.waiterId = req.employee.id;
            o.waiterName = req.employee.name;
            return "认领成功";
        });
        r.put("api/order/updateOrderDiscount", req -> {
            Order o = openOrder(req.str("order_no"));
            BigDecimal reduce = amount(req.str("reduce_amount").isEmpty() ? "0" : req.str("reduce_amount"), "优惠金额错误");
            if (reduce.signum() < 0 || reduce.compareTo(o.total()) > 0) {
                throw new Fail(0, 400, "优惠不能超过总金额");
            }
            o.discount = reduce;
            return obj("real_amount", money(o.due()));
        });
        // payment
        r.put("api/pay/getPayChannelStatus", req -> {
            if (mState.bankCardNo == null) {
                throw new Fail(0, 409, "请先设置收款账户");
            }
            return obj("wx", 1, "alipay", 1);
        });
        r.put("api/pay/completeOrder", req -> {
            int payType = req.num("pay_type", 0);
            if (payType < 1 || payType > 3) {
                throw new Fail(0, 400, "支付方式错误");
            }
            Order o = openOrder(req.str("order_no"));
            BigDecimal real = amount(req.need("real_amount", "请输入实收金额"), "实收金额错误");
            if (real.signum() <= 0 && o.total().signum() > 0) {
                throw new Fail(0, 400, "实收金额必须大于0");
            }
            if (real.compareTo(o.total()) > 0) {
                throw new Fail(0, 400, "实收金额不能超过订单金额");
            }
            settle(mState, o, payType, real, null);
            return o.no;
        });
        r.put("api/pay/startWxPay", req -> startPay(req, 4));
        r.put("api/pay/startAliPay", req -> startPay(req, 5));
        r.put("api/pay/queryPayResulr", req -> {
            PayOrder p = payOrder(mState, req.str("pay_order_no"));
            if (!p.paid) {
                throw new Fail(0, 1, "等待支付");
            }
            return obj("pay_order_no", p.no, "order_no", p.orderNo, "pay_status", 10);
        });
        r.put("api/pay/noOrderReceipt", req -> {
            mServer.checkStore(req, "store_id");
            int payType = req.num("pay_type", 0);
            if (payType < 1 || payType > 3) {
                throw new Fail(0, 400, "支付方式错误");
            }
            BigDecimal receivable = amount(req.need("receivable_money", "请输入收款金额"), "收款金额错误");
            if (receivable.signum() <= 0) {
                throw new Fail(0, 400, "收款金额必须大于0");
            }
            if (!req.str("change_money").isEmpty() && amount(req.str("change_money"), "找零金额错误").signum() < 0) {
                throw new Fail(0, 400, "找零金额错误");
            }
            txn(mState, "无单收款-" + PAY_NAMES[payType], receivable, 1, payType, null, null);
            return "收款成功";
        });
        // printing
        r.put("api/print/getPrintInfo", req -> {
            Order o = order(req.str("order_no"));
            JsonElement ids = req.body.get("printer_ids");
            if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
                throw new Fail(0, 400, "请选择打印机");
            }
            List<JsonObject> chosen = new ArrayList<>();
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject p = mState.printer(id.getAsString());
                if (p == null) {
                    throw new Fail(0, 404, "打印机不存在");
                }
                chosen.add(p);
            }
            List<String> jobs = new ArrayList<>();
            for (JsonObject p : chosen) {
                jobs.add(enqueue(o, p, req.employee.name));
            }
            return jobs;
        });
        r.put("api/print/pullPrintInfo", req -> {
            PrintJob job = job(req.str("params"));
            JsonObject p = jobPrinter(job);
            job.pulled = true;
            JsonObject rulesInfo = new JsonObject();
            for (JsonElement rule : p.getAsJsonArray("rules")) {
                rulesInfo.add("rule_" + rule.getAsInt(), obj("rule_num", copies(p, rule.getAsInt())));
            }
            return obj("data", printBody(mState.order(job.orderNo)), "rules", p.get("rules"), "rules_info", rulesInfo);
        });
        r.put("api/print/pullPrintInstruction", req -> {
            PrintJob job = job(req.str("params"));
            JsonObject p = jobPrinter(job);
            job.pulled = true;
            JsonArray info = new JsonArray();
            for (JsonElement rule : p.getAsJsonArray("rules")) {
                int type = rule.getAsInt();
                info.add(obj("message_id", job.messageId + "_" + type, "callback_params", job.params,
                        "print_num", copies(p, type), "print_data", Base64.getEncoder().encodeToString(escPos(mState.order(job.orderNo), type))));
            }
            return obj("print_conf", obj("sign", p.get("sign"), "sign_port", p.get("sign_port"), "link_type", p.get("link_type"),
                    "cate", String.valueOf(p.get("cate"))), "print_info", info);
        });
        r.put("api/print/callbackPrintStatus", req -> {
            JsonElement list = req.body.get("callback");
            int done = 0;
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) {
                    JsonObject cb = e.getAsJsonObject();
                    for (PrintJob job : mState.printJobs) {
                        String id = str(cb, "message_id");
                        if (job.params.equals(str(cb, "callback_params")) || job.messageId.equals(id) || id.startsWith(job.messageId + "_")) {
                            job.status = str(cb, "print_status");
                            job.desc = str(cb, "print_desc");
                            done++;
                        }
                    }
                }
            }
            if (done == 0) {
                throw new Fail(0, 404, "打印任务不存在");
            }
            return done;
        });
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long now() {
        return MerchantState.now() / 1000;
    }

    static BigDecimal amount(String text, String msg) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            throw new Fail(0, 400, msg);
        }
    }

    // ---- tables and regions ----

    private Table table(String id) {
        Table t = mState.table(id);
        if (t == null) {
            throw new Fail(0, 404, "桌台不存在");
        }
        return t;
    }

    private Region region(String id) {
        Region region = null;
        try {
            region = mState.region(Long.parseLong(id.trim()));
        } catch (NumberFormatException ignored) {
            // not an id
        }
        if (region == null) {
            throw new Fail(0, 404, "区域不存在");
        }
        return region;
    }

    private String codeUrl(Table t) {
        return mServer.url() + "static/h5/table.html?code=" + t.qrCode;
    }

    private static void free(Table t) {
        t.status = 2;
        t.num = 0;
        t.orderNo = null;
    }

    JsonObject tableJson(Table t) {
        Region region = mState.region(t.areaId);
        String[] names = {"", "", "空桌", "已开台", "已下单", "", "待清台", "已结账"};
        return obj("id", t.id, "table_name", t.name, "area_id", t.areaId, "area_name", region == null ? "" : region.name,
                "capacity", t.capacity, "num", t.num, "status", t.status, "status_name", names[t.status],
                "order_no", t.orderNo, "qr_code", t.qrCode, "code_url", t.qrCode == null ? null : codeUrl(t));
    }

    private JsonArray regions() {
        JsonArray list = new JsonArray();
        for (Region region : mState.regions) {
            list.add(obj("id", region.id, "name", region.name));
        }
        return list;
    }

    private Object tablesAndRegions() {
        JsonArray tables = new JsonArray();
        for (Table t : mState.tables) {
            tables.add(tableJson(t));
        }
        return obj("tables", tables, "regions", regions());
    }

    /** Moves the guests and their order; a target waiting to be cleared is cleared first. */
    private Object changeTable(Req req) {
        Table from = table(req.str("table_id"));
        Table to = table(req.str("target_table_id"));
        if (from == to) {
            throw new Fail(0, 400, "不能转入当前桌台");
        }
        if (from.status != 3 && from.status != 4) {
            throw new Fail(0, 409, "原桌台未开台");
        }
        if (to.status != 2 && to.status != 6) {
            throw new Fail(0, 409, "目标桌台已被占用");
        }
        to.status = from.status;
        to.num = from.num;
        to.orderNo = from.orderNo;
        if (to.orderNo != null) {
            Order o = mState.order(to.orderNo);
            o.tableId = String.valueOf(to.id);
            o.tableName = to.name;
            Region region = mState.region(to.areaId);
            o.areaName = region == null ? "" : region.name;
        }
        free(from);
        return to.id;
    }

    private Object saveTable(Req req) {
        String name = req.need("table_name", "请输入桌台名称");
        Region region = region(req.need("area_id", "请选择区域"));
        int capacity = req.num("capacity", 0);
        if (capacity < 1 || capacity > 99) {
            throw new Fail(0, 400, "请输入正确的座位数");
        }
        // No id, or id 0 (the add cell of a region passes a bean that has only the region), adds a table.
        String id = req.str("table_id");
        Table t = id.isEmpty() || "0".equals(id) ? null : table(id);
        for (Table other : mState.tables) {
            if (other != t && other.name.equals(name)) {
                throw new Fail(0, 409, "桌台名称已存在");
            }
        }
        if (t == null) {
            t = new Table();
            t.id = Long.parseLong(mState.nextId());
            mState.tables.add(t);
        }
        t.name = name;
        t.areaId = region.id;
        t.capacity = capacity;
        return t.id;
    }

    private Object saveRegion(Req req) {
        String name = req.need("area_name", "请输入区域名称");
        Region region = req.str("area_id").isEmpty() ? null : region(req.str("area_id"));
        for (Region other : mState.regions) {
            if (other != region && other.name.equals(name)) {
                throw new Fail(0, 409, "区域名称已存在");
            }
        }
        if (region == null) {
            region = new Region();
            region.id = Long.parseLong(mState.nextId());
            mState.regions.add(region);
        }
        region.name = name;
        return region.id;
    }

    // ---- orders ----

    private Order order(String no) {
        Order o = mState.order(no);
        if (o == null) {
            throw new Fail(0, 404, "订单不存在");
        }
        return o;
    }

    /** An order still waiting for its money. */
    private Order openOrder(String no) {
        Order o = order(no);
        if (o.payStatus != 1) {
            throw new Fail(0, 409, "订单已支付");
        }
        if (o.status != 3) {
            throw new Fail(0, 409, "订单状态已变更");
        }
        return o;
    }

    /**
     * A table order adds a batch to the table's open order, or starts one (an empty table is
     * opened); a counter order is new each time. A sold-out dish answers ret 1 with code 10001.
     */
    private Object createOrder(Req req) {
        int type = req.num("order_type", 2);
        if (type != 1 && type != 2) {
            throw new Fail(0, 400, "订单类型错误");
        }
        JsonElement products = req.body.get("product_list");
        if (products == null || !products.isJsonArray() || products.getAsJsonArray().size() == 0) {
            throw new Fail(0, 400, "请选择菜品");
        }
        Table t = null;
        Order o = null;
        if (type == 1) {
            t = table(req.need("table_id", "请选择桌台"));
            if (t.status == 6 || t.status == 7) {
                throw new Fail(0, 409, "请先清台");
            }
            if (t.status == 4 && t.orderNo != null) {
                o = mState.order(t.orderNo);
            }
        }
        Batch batch = new Batch();
        batch.time = now();
        for (JsonElement e : products.getAsJsonArray()) {
            Line line = line(e.getAsJsonObject());
            if (line == null) {
                Dish d = mState.dishOfSku(str(e.getAsJsonObject(), "sku_id"));
                req.message = d.name + "已售罄";
                return obj("code", "10001", "msg", req.message, "order_no", "");
            }
            batch.lines.add(line);
        }
        int people = 0;
        if (!req.str("user_count").isEmpty()) {
            people = req.num("user_count", 0);
            if (people < 1 || people > 99) {
                throw new Fail(0, 400, "请输入正确的用餐人数");
            }
        }
        if (o == null) {
            o = new Order();
            o.no = time(MerchantState.now(), "yyyyMMdd") + mState.nextId();
            o.from = req.str("from");
            o.type = type;
            o.waiterId = req.employee.id;
            o.waiterName = req.employee.name;
            o.ct = batch.time;
            o.pickNo = req.num("pick_up_number", 0);
            if (o.pickNo == 0 && t == null) {
                mState.pickUpNumber = mState.pickUpNumber % 999 + 1;
                o.pickNo = mState.pickUpNumber;
            }
            if (t != null) {
                o.tableId = String.valueOf(t.id);
                o.tableName = t.name;
                Region region = mState.region(t.areaId);
                o.areaName = region == null ? "" : region.name;
            }
            mState.orders.add(o);
        }
        o.batches.add(batch);
        o.ut = batch.time;
        if (!req.str("desc").isEmpty()) {
            o.desc = req.str("desc");
        }
        if (people > 0) {
            o.people = people;
        }
        if (t != null) {
            t.status = 4;
            t.orderNo = o.no;
            if (people > 0) {
                t.num = people;
            }
            o.people = t.num;
        }
        for (JsonObject p : mState.printers) {
            enqueue(o, p, req.employee.name);
        }
        return obj("code", "0", "msg", "", "order_no", o.no);
    }

    /** A customer's order from the table's code (MerchantServer.scanOrder). */
    String scanOrder(long tableId, String... dishNames) {
        Table t = table(String.valueOf(tableId));
        if (t.status != 2 && t.status != 3) {
            throw new Fail(0, 409, "桌台已被占用");
        }
        Batch batch = new Batch();
        batch.time = now();
        for (String name : dishNames) {
            Dish d = null;
            for (Dish dish : mState.dishes) {
                if (dish.name.equals(name)) {
                    d = dish;
                }
            }
            if (d == null) {
                throw new Fail(0, 404, "菜品不存在");
            }
            Line line = line(obj("sku_id", d.skus.isEmpty() ? d.id : d.skus.get(0).id, "amount", 1));
            if (line == null) {
                throw new Fail(0, 409, d.name + "已售罄");
            }
            batch.lines.add(line);
        }
        Order o = new Order();
        o.no = time(MerchantState.now(), "yyyyMMdd") + mState.nextId();
        o.from = "scan";
        o.type = 1;
        o.status = "1".equals(mState.config.get("auto_take")) ? 3 : 2;
        o.claimFlag = 1;
        o.ct = o.ut = batch.time;
        o.tableId = String.valueOf(t.id);
        o.tableName = t.name;
        Region region = mState.region(t.areaId);
        o.areaName = region == null ? "" : region.name;
        o.people = t.num;
        o.batches.add(batch);
        mState.orders.add(o);
        t.status = 4;
        t.orderNo = o.no;
        return o.no;
    }

    /** A line priced from its sku, tags and add-ons; null when the dish is sold out. */
    private Line line(JsonObject product) {
        String skuId = str(product, "sku_id");
        Dish d = mState.dishOfSku(skuId);
        if (d == null) {
            throw new Fail(0, 404, "菜品不存在");
        }
        if (d.soldOut) {
            return null;
        }
        Sku sku = d.skus.isEmpty() ? null : d.skus.get(0);
        for (Sku k : d.skus) {
            if (k.id.equals(skuId)) {
                sku = k;
            }
        }
        int amount;
        try {
            amount = product.get("amount").getAsInt();
        } catch (RuntimeException e) {
            amount = 0;
        }
        if (amount < 1) {
            throw new Fail(0, 400, "菜品数量错误");
        }
        Line l = new Line();
        l.no = Integer.parseInt(mState.nextId());
        l.dishId = d.id;
        l.skuId = sku == null ? d.id : sku.id;
        l.name = d.name;
        l.skuName = sku == null ? "标准" : sku.name;
        l.unit = mState.unitName(d.unitId);
        l.pic = d.pic;
        l.origNum = amount;
        BigDecimal price = sku == null ? d.price : sku.price;
        if (product.get("tag_ids") != null && product.get("tag_ids").isJsonArray()) {
            for (JsonElement id : product.getAsJsonArray("tag_ids")) {
                Tag tag = tag(d, id.getAsString());
                l.tags.add(tag.name);
                price = price.add(tag.price);
            }
        }
        if (product.get("additional_list") != null && product.get("additional_list").isJsonArray()) {
            for (JsonElement e : product.getAsJsonArray("additional_list")) {
                Dish add = mState.dishOfSku(str(e.getAsJsonObject(), "sku_id"));
                if (add == null || !d.addonIds.contains(add.id)) {
                    throw new Fail(0, 404, "加料不存在");
                }
                int num;
                try {
                    num = Integer.parseInt(str(e.getAsJsonObject(), "amount"));
                } catch (NumberFormatException ex) {
                    num = 0;
                }
                if (num < 0) {
                    throw new Fail(0, 400, "加料数量错误");
                }
                if (num > 0) {
                    l.addons.add(new String[]{add.name, String.valueOf(num)});
                    price = price.add(CatalogApi.basePrice(add).multiply(BigDecimal.valueOf(num)));
                }
            }
        }
        l.unitPrice = price;
        return l;
    }

    private static Tag tag(Dish d, String id) {
        for (TagGroup g : d.tagGroups) {
            for (Tag tag : g.tags) {
                if (tag.id.equals(id)) {
                    return tag;
                }
            }
        }
        throw new Fail(0, 404, "口味不存在");
    }

    private Object revokeDishes(Req req) {
        Order o = openOrder(req.str("order_no"));
        JsonElement items = req.body.get("items");
        if (items == null || !items.isJsonArray() || items.getAsJsonArray().size() == 0) {
            throw new Fail(0, 400, "请选择要退的菜品");
        }
        for (JsonElement e : items.getAsJsonArray()) {
            String no = str(e.getAsJsonObject(), "order_item_no");
            Line line = null;
            for (Line l : o.liveLines()) {
                if (String.valueOf(l.no).equals(no)) {
                    line = l;
                }
            }
            if (line == null) {
                throw new Fail(0, 404, "菜品不存在");
            }
            int num;
            try {
                num = Integer.parseInt(str(e.getAsJsonObject(), "num"));
            } catch (NumberFormatException ex) {
                num = 0;
            }
            if (num < 1 || num > line.num()) {
                throw new Fail(0, 400, "退菜数量错误");
            }
            line.revokeNum += num;
            Line back = new Line();
            back.no = Integer.parseInt(mState.nextId());
            back.canceledParent = line.no;
            back.origNum = num;
            back.dishId = line.dishId;
            back.skuId = line.skuId;
            back.name = line.name;
            back.skuName = line.skuName;
            back.unit = line.unit;
            back.pic = line.pic;
            back.unitPrice = line.unitPrice;
            back.tags = line.tags;
            back.addons = line.addons;
            Batch batch = new Batch();
            batch.time = now();
            batch.canceledParent = line.no;
            batch.lines.add(back);
            o.batches.add(batch);
        }
        o.discount = o.discount.min(o.total());
        o.ut = now();
        return obj("order_no", o.no, "total_price", money(o.total()));
    }

    private static void close(Order o, int status, String reason, String detail) {
        o.status = status;
        o.closeReason = reason;
        o.closeDetail = detail;
        o.ut = now();
    }

    private Object refund(Req req) {
        Order o = order(req.str("order_no"));
        if (req.str("reason").isEmpty() && req.str("reason_detail").isEmpty()) {
            throw new Fail(0, 400, "请输入退款原因");
        }
        if (o.payStatus != 10) {
            throw new Fail(0, 409, "订单未支付，不能退款");
        }
        o.payStatus = 20;
        txn(mState, "退款-" + PAY_NAMES[o.payType], o.realAmount, -1, o.payType, o.no, null);
        if ("1".equals(req.str("close_order"))) {
            close(o, 5, req.str("reason"), req.str("reason_detail"));
        }
        o.ut = now();
        return o.no;
    }

    private Object orderList(Req req) {
        int status = req.num("status", 0), page = Math.max(1, req.num("page", 1)), size = req.num("page_size", 20);
        if (size < 1) {
            throw new Fail(0, 400, "分页参数错误");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (int i = mState.orders.size() - 1; i >= 0; i--) {
            Order o = mState.orders.get(i);
            if (status == 0 || o.status == status) {
                rows.add(obj("order_no", o.no, "status", o.status, "status_name", statusName(o.status),
                        "pay_status", o.payStatus, "pay_status_name", payStatusName(o.payStatus),
                        "total_amount", money(o.payStatus == 1 ? o.due() : o.realAmount), "time", time(o.ct * 1000, "yyyy-MM-dd HH:mm"),
                        "type_name", o.type == 1 ? "堂食" : "快餐", "area_name", o.areaName, "store_table_name", o.tableName,
                        "waiter_name", o.waiterName, "claim_flag", o.claimFlag));
            }
        }
        return obj("list", rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size)));
    }

    private static String statusName(int status) {
        return status == 2 ? "待接单" : status == 3 ? "待收款" : status == 4 ? "已完成" : "已关闭";
    }

    private static String payStatusName(int payStatus) {
        return payStatus == 10 ? "已支付" : payStatus == 20 ? "已退款" : "未支付";
    }

    private static String attributes(Line l) {
        StringBuilder sb = new StringBuilder("标准".equals(l.skuName) ? "" : l.skuName);
        for (String tag : l.tags) {
            sb.append(sb.length() > 0 ? "/" : "").append(tag);
        }
        for (String[] add : l.addons) {
            sb.append(sb.length() > 0 ? "/" : "").append(add[0]).append('*').append(add[1]);
        }
        return sb.toString();
    }

    private Object orderDetail(Order o) {
        JsonArray detail = new JsonArray();
        int count = 0;
        for (Line l : o.liveLines()) {
            detail.add(obj("sku_id", l.skuId, "sku_name", l.name, "attributes", attributes(l), "num", l.num(),
                    "total_amount", money(l.unitPrice.multiply(BigDecimal.valueOf(l.num())))));
            count += l.num();
        }
        JsonArray trans = new JsonArray();
        JsonArray refundTypes = new JsonArray();
        if (o.payStatus != 1) {
            trans.add(obj("type", o.payType, "name", PAY_NAMES[o.payType], "money", money(o.realAmount)));
        }
        if (o.discount.signum() > 0) {
            trans.add(obj("type", 6, "name", "优惠", "money", money(o.discount)));
        }
        if (o.payStatus == 10) {
            refundTypes.add(obj("code", String.valueOf(o.payType)));
        }
        return obj("order_no", o.no, "order_status", o.status, "order_status_name", statusName(o.status),
                "pay_status", o.payStatus, "pay_status_name", payStatusName(o.payStatus), "order_mode", o.type,
                "type_id", o.type, "type_name", o.type == 1 ? "堂食" : "快餐", "area_name", o.areaName,
                "store_table_name", o.tableName, "people_num", o.people, "pickup_num", o.pickNo == 0 ? "" : String.valueOf(o.pickNo),
                "waiter_name", o.waiterName, "order_desc", o.desc, "c_t", time(o.ct * 1000, "yyyy-MM-dd HH:mm:ss"),
                "pay_time", o.payTime == 0 ? "" : time(o.payTime * 1000, "yyyy-MM-dd HH:mm:ss"),
                "last_update_time", time(o.ut * 1000, "yyyy-MM-dd HH:mm:ss"), "total_price", money(o.total()),
                "total_discount", money(o.discount), "real_amount", money(o.payStatus == 1 ? o.due() : o.realAmount),
                "detail_num", count, "detail", detail, "trans_info", trans, "refund_type", refundTypes,
                "claim_flag", o.claimFlag, "operate_reason", o.closeReason, "operate_detail", o.closeDetail);
    }

    private JsonObject dishInfo(Line l) {
        JsonArray take = new JsonArray();
        for (String tag : l.tags) {
            take.add(obj("name", tag));
        }
        JsonArray adds = new JsonArray();
        for (String[] add : l.addons) {
            adds.add(obj("num", add[1], "sku_name", add[0]));
        }
        return obj("order_item_no", String.valueOf(l.no), "sku_id", l.skuId, "sku_name", l.name,
                "total_amount", money(l.unitPrice.multiply(BigDecimal.valueOf(l.num()))),
                "img_path", mServer.url() + "static/img/" + l.pic, "attributes", "标准".equals(l.skuName) ? "" : l.skuName,
                "orig_num", String.valueOf(l.origNum), "canceled_parent_no", l.canceledParent, "num", l.num(),
                "revoke_num", l.canceledParent > 0 ? 0 : l.revokeNum, "take", take, "additional_list", adds);
    }

    private Object orderData(Order o) {
        JsonArray batches = new JsonArray();
        for (Batch b : o.batches) {
            JsonArray data = new JsonArray();
            int num = 0;
            for (Line l : b.lines) {
                data.add(dishInfo(l));
                num += l.num();
            }
            batches.add(obj("create_time", time(b.time * 1000, "HH:mm"), "num", String.valueOf(num), "canceled_parent_no", b.canceledParent, "data", data));
        }
        return obj("order_desc", o.desc, "total_price", money(o.total()), "store_table_id", o.tableId,
                "store_table_name", o.tableName, "people_num", o.people, "detail", batches);
    }

    /** The dishes still standing on the table's open order. */
    private Object tableOrderDishes(Req req) {
        Table t = table(req.str("store_table_id"));
        Order o = t.orderNo == null ? null : mState.order(t.orderNo);
        JsonArray detail = new JsonArray();
        int count = 0;
        if (o != null && o.status == 3) {
            for (Line l : o.liveLines()) {
                if (l.num() > 0) {
                    detail.add(dishInfo(l));
                    count += l.num();
                }
            }
        }
        return obj("detail_num", String.valueOf(count), "detail", detail);
    }

    // ---- payment ----

    private Object startPay(Req req, int channel) {
        Order o = openOrder(req.str("order_no"));
        if (mState.bankCardNo == null) {
            throw new Fail(0, 409, "请先设置收款账户");
        }
        if (o.due().signum() <= 0) {
            throw new Fail(0, 400, "支付金额必须大于0");
        }
        PayOrder p = new PayOrder();
        p.no = "P" + mState.nextId();
        p.orderNo = o.no;
        p.channel = channel;
        p.amount = o.due();
        mState.payOrders.add(p);
        return obj("qr_code", mServer.url() + "stub/pay/" + p.no, "out_trade_no", "T" + p.no, "pay_order_no", p.no);
    }

    private static PayOrder payOrder(MerchantState state, String no) {
        for (PayOrder p : state.payOrders) {
            if (p.no.equals(no)) {
                return p;
            }
        }
        throw new Fail(0, 404, "支付单不存在");
    }

    /** The customer paid the QR pay order: the order is settled once. */
    static void pay(MerchantServer server, String payOrderNo) {
        MerchantState state = server.state;
        PayOrder p = payOrder(state, payOrderNo);
        if (p.paid) {
            return;
        }
        Order o = state.order(p.orderNo);
        if (o.payStatus != 1 || o.status != 3) {
            throw new Fail(0, 409, "订单已支付");
        }
        p.paid = true;
        settle(state, o, p.channel, p.amount, p.no);
        if (state.bonusLeft >= MerchantState.BONUS_PER_PAY) {
            state.bonusLeft -= MerchantState.BONUS_PER_PAY;
            state.bonusLog.add("订单" + o.no + "获得奖励金" + money(BigDecimal.valueOf(MerchantState.BONUS_PER_PAY, 2)) + "元");
        }
    }

    private static void settle(MerchantState state, Order o, int payType, BigDecimal real, String payOrderNo) {
        o.discount = o.total().subtract(real).max(BigDecimal.ZERO);
        o.realAmount = real;
        o.payType = payType;
        o.payStatus = 10;
        o.status = 4;
        o.payTime = o.ut = now();
        Table t = o.tableId == null ? null : state.table(o.tableId);
        if (t != null && o.no.equals(t.orderNo)) {
            t.status = 7;
        }
        txn(state, (o.type == 1 ? o.tableName + "-" : "快餐-") + PAY_NAMES[payType], real, 1, payType, o.no, payOrderNo);
    }

    private static void txn(MerchantState state, String name, BigDecimal money, int incomeType, int payType, String orderNo, String payOrderNo) {
        Txn t = new Txn();
        t.id = ++state.txnSeq;
        t.name = name;
        t.money = money;
        t.incomeType = incomeType;
        t.payType = payType;
        t.orderNo = orderNo;
        t.payOrderNo = payOrderNo == null ? (orderNo == null ? "R" + t.id : orderNo) : payOrderNo;
        t.time = now();
        state.txns.add(t);
    }

    // ---- printing ----

    /** Queues the order's ticket for one printer and records the push the printing device would get. */
    private String enqueue(Order o, JsonObject printer, String operator) {
        PrintJob job = new PrintJob();
        job.messageId = mState.nextId();
        job.params = "print_job_" + job.messageId;
        job.printerId = printer.get("id").getAsString();
        job.orderNo = o.no;
        job.pullType = "message";
        mState.printJobs.add(job);
        JsonObject data = obj("printer_id", job.printerId, "u_t", time(MerchantState.now(), "yyyy-MM-dd HH:mm:ss"),
                "store_name", mState.store.get("name"), "operator_name", operator, "pull_type", job.pullType, "rule", 0);
        mState.pushes.add(obj("channel", "print_notice", "title", "打印小票", "builder_id", 0,
                "msg", obj("data", data, "params", job.params)).toString());
        return job.messageId;
    }

    private PrintJob job(String params) {
        for (PrintJob job : mState.printJobs) {
            if (job.params.equals(params)) {
                return job;
            }
        }
        throw new Fail(0, 404, "打印任务不存在");
    }

    private JsonObject jobPrinter(PrintJob job) {
        JsonObject p = mState.printer(job.printerId);
        if (p == null) {
            throw new Fail(0, 404, "打印机不存在");
        }
        return p;
    }

    private static int copies(JsonObject printer, int rule) {
        JsonElement num = printer.has("rules_num") && printer.get("rules_num").isJsonObject()
                ? printer.getAsJsonObject("rules_num").get(String.valueOf(rule)) : null;
        return num == null || num.isJsonNull() ? 1 : num.getAsInt();
    }

    /** The order as the print script reads it (see print_template.js). */
    private JsonObject printBody(Order o) {
        JsonArray detail = new JsonArray();
        for (Line l : o.liveLines()) {
            if (l.num() == 0) {
                continue;
            }
            Map<String, String> tags = new LinkedHashMap<>();
            if (!"标准".equals(l.skuName)) {
                tags.put("规格", l.skuName);
            }
            if (!l.tags.isEmpty()) {
                tags.put("口味", String.join("/", l.tags));
            }
            for (String[] add : l.addons) {
                tags.put(add[0], "x" + add[1]);
            }
            detail.add(obj("sku_name", l.name, "num", String.valueOf(l.num()), "price", money(l.unitPrice),
                    "show_amount", money(l.unitPrice.multiply(BigDecimal.valueOf(l.num()))), "sale_unit_name", l.unit, "tags", tags));
        }
        Map<String, String> trans = new LinkedHashMap<>();
        if (o.payStatus != 1) {
            trans.put(PAY_NAMES[o.payType], money(o.realAmount));
        }
        return obj("detail_info", detail, "real_amount", money(o.payStatus == 1 ? o.due() : o.realAmount), "order_no", o.no,
                "store_table_name", o.tableName, "order_desc", o.desc,
                "pay_time", o.payTime == 0 ? "" : time(o.payTime * 1000, "yyyy-MM-dd HH:mm:ss"), "order_discount", money(o.discount),
                "people_num", String.valueOf(o.people), "pickup_num", o.pickNo == 0 ? "" : String.valueOf(o.pickNo),
                "c_t", time(o.ct * 1000, "yyyy-MM-dd HH:mm:ss"), "waiter_name", o.waiterName, "total_price", money(o.total()),
                "trans", trans);
    }

    /** A plain ESC/POS ticket: initialise, text in GB18030, feed and cut. */
    private byte[] escPos(Order o, int rule) {
        Charset gb = Charset.forName("GB18030");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder text = new StringBuilder();
        text.append(mState.store.get("name")).append('\n').append(rule < RULE_NAMES.length ? RULE_NAMES[rule] : "小票").append('\n');
        text.append(o.tableName.isEmpty() ? "取餐号：" + o.pickNo : "桌台：" + o.tableName).append('\n');
        text.append("单号：").append(o.no).append('\n');
        for (Line l : o.liveLines()) {
            if (l.num() > 0) {
                text.append(l.name).append(' ').append(attributes(l)).append(" x").append(l.num())
                        .append("  ").append(money(l.unitPrice.multiply(BigDecimal.valueOf(l.num())))).append('\n');
            }
        }
        text.append("合计：").append(money(o.total())).append('\n');
        if (!o.desc.isEmpty()) {
            text.append("备注：").append(o.desc).append('\n');
        }
        byte[] body = text.toString().getBytes(gb);
        out.write(0x1b);
        out.write('@');
        out.write(body, 0, body.length);
        out.write(new byte[]{0x1b, 'd', 3, 0x1d, 'V', 1}, 0, 6);
        return out.toByteArray();
    }
}
