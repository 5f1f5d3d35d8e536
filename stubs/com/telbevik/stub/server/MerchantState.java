// Stands in for the merchant API server: the state it keeps in memory, and the seed data it starts with.
package com.telbevik.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Everything the server knows. Not thread-safe: the server calls it under one lock.
 * Ids are decimal strings from one sequence, so no two things share an id. Times held here
 * (ct, ut, payTime, Batch.time, Txn.time, CookBook ct/ut) are Unix seconds.
 */
final class MerchantState {

    // ---- model ----

    static final class Role {
        String id, name;
        List<String> modules;
    }

    static final class Employee {
        String id, name, phone, roleId, password, token, code;
    }

    static final class Region {
        long id;
        String name;
    }

    /** status: 2 空桌, 3 已开台, 4 已下单, 6 待清台, 7 已结账. */
    static final class Table {
        long id, areaId;
        String name, orderNo, qrCode;
        int capacity, num, status = 2;
    }

    static final class Sku {
        String id, name;
        BigDecimal price;
    }

    static final class Tag {
        String id, name;
        BigDecimal price;
    }

    static final class TagGroup {
        String id, name;
        List<Tag> tags = new ArrayList<>();
    }

    static final class Dish {
        String id, name, unitId, pic = "", description = "", saleTime = "", saleTimeSwitch = "0", templateId = "";
        BigDecimal price;
        List<Sku> skus = new ArrayList<>();
        /** The dish's flavour groups, each holding the tags offered for this dish. */
        List<TagGroup> tagGroups = new ArrayList<>();
        /** Add-ons are other dishes of the store. */
        List<String> addonIds = new ArrayList<>();
        boolean soldOut;
    }

    /** A category is also a menu group of the ordering menu. status 1 enabled, 0 disabled. */
    static final class Category {
        String id, name;
        int status = 1;
        List<String> dishIds = new ArrayList<>();
    }

    /** status 1 enabled, -1 disabled; items: dish id to the sizes priced in this cook book. */
    static final class CookBook {
        String id, name, begin, end;
        int status = 1, type = 1;
        long ct, ut;
        Map<String, JsonArray> items = new LinkedHashMap<>();
    }

    /** One ordered line; a revoke entry has canceledParent set to the line it takes back. */
    static final class Line {
        int no, origNum, revokeNum, canceledParent;
        String dishId, skuId, name, skuName, unit, pic;
        BigDecimal unitPrice;
        List<String> tags = new ArrayList<>();
        List<String[]> addons = new ArrayList<>();

        int num() {
            return canceledParent > 0 ? origNum : origNum - revokeNum;
        }
    }

    /** Dishes sent to the kitchen together. */
    static final class Batch {
        long time;
        int canceledParent;
        List<Line> lines = new ArrayList<>();
    }

    /**
     * status: 2 待接单, 3 待收款, 4 已完成, 5 已关闭. payStatus: 1 未支付, 10 已支付, 20 已退款.
     * payType: 1 现金, 2 微信记账, 3 支付宝记账, 4 微信扫码, 5 支付宝扫码.
     */
    static final class Order {
        String no, from, tableId, tableName = "", areaName = "", desc = "", waiterId, waiterName = "";
        String closeReason = "", closeDetail = "";
        int type, people, status = 3, payStatus = 1, payType, claimFlag;
        long pickNo, ct, payTime, ut;
        BigDecimal discount = BigDecimal.ZERO, realAmount = BigDecimal.ZERO;
        List<Batch> batches = new ArrayList<>();

        BigDecimal total() {
            BigDecimal sum = BigDecimal.ZERO;
            for (Batch b : batches) {
                for (Line l : b.lines) {
                    if (l.canceledParent == 0) {
                        sum = sum.add(l.unitPrice.multiply(BigDecimal.valueOf(l.num())));
                    }
                }
            }
            return sum;
        }

        BigDecimal due() {
            return total().subtract(discount).max(BigDecimal.ZERO);
        }

        List<Line> liveLines() {
            List<Line> list = new ArrayList<>();
            for (Batch b : batches) {
                for (Line l : b.lines) {
                    if (l.canceledParent == 0) {
                        list.add(l);
                    }
                }
            }
            return list;
        }
    }

    /** A QR payment waiting for the customer's phone; channel 4 WeChat, 5 Alipay. */
    static final class PayOrder {
        String no, orderNo;
        int channel;
        BigDecimal amount;
        boolean paid;
    }

    /** One money movement shown in reports; incomeType 1 income, -1 refund. */
    static final class Txn {
        int id, incomeType, payType;
        String name, orderNo, payOrderNo;
        BigDecimal money;
        long time;
    }

    /** A ticket waiting for the printing device to pull it. */
    static final class PrintJob {
        String messageId, params, printerId, orderNo, pullType, status = "0", desc = "";
        boolean pulled;
    }

    // ---- state ----

    long seq = 100;
    int txnSeq = 0;
    long serialNumber = 0;
    int pickUpNumber = 0;

    final Map<String, String> store = new LinkedHashMap<>();
    boolean storeRegistered = true;
    final Map<String, String> config = new LinkedHashMap<>();
    int latestBuild = 1;
    String latestDescription = "";
    /** The latest build must be installed: appUpgrade answers update_type 2 instead of 1. */
    boolean latestForced;
    final List<Role> roles = new ArrayList<>();
    final List<Employee> employees = new ArrayList<>();
    final Map<String, String> codes = new HashMap<>();
    final List<Region> regions = new ArrayList<>();
    final List<Table> tables = new ArrayList<>();
    final List<JsonObject> units = new ArrayList<>();
    final List<JsonObject> formats = new ArrayList<>();
    final List<TagGroup> flavors = new ArrayList<>();
    final List<Dish> dishes = new ArrayList<>();
    final List<Category> categories = new ArrayList<>();
    final List<CookBook> cookBooks = new ArrayList<>();
    /** Template library: class id, name, then its products as {id, name, pinyin, initials, pic}. */
    final List<JsonObject> templates = new ArrayList<>();
    final List<JsonObject> printers = new ArrayList<>();
    final List<JsonObject> printTemplates = new ArrayList<>();
    final Map<String, String> primaryPrinter = new LinkedHashMap<>();
    final Map<String, String> pushIds = new LinkedHashMap<>();
    final List<Order> orders = new ArrayList<>();
    final List<PayOrder> payOrders = new ArrayList<>();
    final List<Txn> txns = new ArrayList<>();
    final List<PrintJob> printJobs = new ArrayList<>();
    final List<String> pushes = new ArrayList<>();
    final List<String> logBatches = new ArrayList<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    String bankCardNo;
    /** What queryRegisterResult answers while there is no bank card: -1 not opened, 0 under review, 2 rejected. */
    int accountCode = -1;
    String accountReason = "未开通收款账户";
    /** The last income account application (registerAccount's info), or null. */
    JsonObject application;
    /** Bonus pool in fen; every QR payment earns BONUS_PER_PAY from it while it lasts. */
    long bonusTotal = 10000, bonusLeft = 10000;
    final List<String> bonusLog = new ArrayList<>();
    static final long BONUS_PER_PAY = 100;

    String nextId() {
        return String.valueOf(++seq);
    }

    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Seed data: one store with its income account opened, a boss with a token (and a cashier), two regions with tables, three
     * categories whose dishes include one with specs, flavours and an add-on, a cook book, a
     * network printer, print templates, roles, sale units, formats and a template library.
     */
    void seed() {
        store.put("id", "88");
        store.put("store_id", "10088");
        store.put("name", "老街小馆");
        config.put("quick_order", "1");
        config.put("table_order", "0");
        config.put("scan_order", "1");
        config.put("auto_take", "0");
        bankCardNo = "6222021234567890123";

        role("1", "店长", "index_redbag", "index_order_qrcode", "index_income_income-today-all",
                "index_income_income-details-all", "index_order_quick-order", "index_order_table-order",
                "index_order_cash", "index_product_sellout", "index_captain", "index_ele", "index_product_table",
                "index_product_manage", "order_claim", "order_refund", "personal_storeinfo_income", "personal_auth_worker",
                "personal_table_table", "personal_product_product", "personal_business-set", "personal_printer_printer",
                "personal_group-takeout", "personal_captain-income", "personal_product-reward");
        role("2", "收银员", "index_income_income-today-all", "order_claim", "order_refund", "personal_printer_printer");
        role("3", "服务员", "index_order_table-order", "index_order_quick-order", "order_claim");
        employee("张店长", "13800000001", "1", "123456", "001");
        employee("李收银", "13800000002", "2", "123456", "002");

        Region hall = region("大厅");
        Region room = region("包间");
        table(hall, "A1", 4);
        table(hall, "A2", 4);
        table(hall, "A3", 6);
        table(room, "牡丹厅", 10);
        table(room, "兰花厅", 8);

        JsonObject fen = unit("份");
        JsonObject wan = unit("碗");
        JsonObject ping = unit("瓶");
        format("大份", "38.00");
        format("小份", "26.00");
        format("标准", "0.00");
        TagGroup spicy = flavor("辣度", "不辣", "微辣", "特辣");
        flavor("忌口", "少盐", "少油", "不要香菜");

        Dish rice = dish("米饭", wan, "2.00");
        Dish noodles = dish("牛肉面", wan, "18.00");
        Dish chicken = dish("宫保鸡丁", fen, null);
        sku(chicken, "大份", "38.00");
        sku(chicken, "小份", "26.00");
        chicken.tagGroups.add(spicy);
        chicken.addonIds.add(rice.id);
        chicken.description = "花生米、鸡丁、干辣椒";
        Dish pork = dish("鱼香肉丝", fen, "28.00");
        Dish cola = dish("可乐", ping, "5.00");
        category("热菜", chicken, pork);
        category("主食", rice, noodles);
        category("饮品", cola);

        CookBook book = new CookBook();
        book.id = nextId();
        book.name = "午市菜谱";
        book.begin = "10:00";
        book.end = "14:00";
        book.ct = book.ut = System.currentTimeMillis() / 1000;
        for (Dish d : dishes) {
            book.items.put(d.id, new JsonArray());
        }
        cookBooks.add(book);

        template("家常菜", "回锅肉", "huiguorou", "H", "麻婆豆腐", "mapodoufu", "M");
        template("面点", "葱油饼", "congyoubing", "C", "小笼包", "xiaolongbao", "X");

        JsonObject printer = new JsonObject();
        printer.addProperty("id", nextId());
        printer.addProperty("store_id", store.get("store_id"));
        printer.addProperty("cate", 1);
        printer.addProperty("name", "前台打印机");
        printer.addProperty("sign", "127.0.0.1");
        printer.addProperty("sign_port", "9100");
        printer.addProperty("type", 1);
        printer.addProperty("link_type", 2);
        printer.add("rules", MerchantServer.GSON.toJsonTree(Arrays.asList(1, 2)));
        JsonObject rulesNum = new JsonObject();
        rulesNum.addProperty("1", 1);
        rulesNum.addProperty("2", 1);
        printer.add("rules_num", rulesNum);
        printer.addProperty("paper_width", 58);
        printer.addProperty("char_num", 32);
        printer.addProperty("c_t", book.ct);
        printer.addProperty("u_t", book.ct);
        printers.add(printer);

        printTemplate(1, "[{\"columns\":[{\"content\":\"制作单 ${store_table_name}\",\"textAlignment\":\"CENTER\",\"fontSize\":\"large\",\"bold\":1}]},"
                + "{\"columns\":[{\"content\":\"取餐号：${pickup_num}\"}]},{\"type\":\"divider\"},"
                + "{\"loop\":\"detail_info\",\"rows\":[{\"widths\":[0.7,0.3],\"columns\":[{\"content\":\"${sku_name}\",\"fontSize\":\"middle\"},"
                + "{\"content\":\"x${num}\",\"textAlignment\":\"RIGHT\",\"fontSize\":\"middle\"}]},{\"columns\":[{\"content\":\"  ${tags}\"}]}]},"
                + "{\"type\":\"divider\"},{\"columns\":[{\"content\":\"备注：${order_desc}\"}]}]");
        printTemplate(2, "");
        printTemplate(3, "");
        printTemplate(4, "");
    }

    private void role(String id, String name, String... modules) {
        Role r = new Role();
        r.id = id;
        r.name = name;
        r.modules = new ArrayList<>(Arrays.asList(modules));
        roles.add(r);
    }

    private void employee(String name, String phone, String roleId, String password, String code) {
        Employee e = new Employee();
        e.id = nextId();
        e.name = name;
        e.phone = phone;
        e.roleId = roleId;
        e.password = password;
        e.code = code;
        e.token = newToken();
        employees.add(e);
    }

    private Region region(String name) {
        Region r = new Region();
        r.id = Long.parseLong(nextId());
        r.name = name;
        regions.add(r);
        return r;
    }

    private void table(Region region, String name, int capacity) {
        Table t = new Table();
        t.id = Long.parseLong(nextId());
        t.areaId = region.id;
        t.name = name;
        t.capacity = capacity;
        tables.add(t);
    }

    private JsonObject unit(String name) {
        JsonObject u = new JsonObject();
        u.addProperty("id", nextId());
        u.addProperty("name", name);
        units.add(u);
        return u;
    }

    private void format(String name, String price) {
        JsonObject f = new JsonObject();
        f.addProperty("id", nextId());
        f.addProperty("name", name);
        f.addProperty("price", price);
        formats.add(f);
    }

    private TagGroup flavor(String name, String... tags) {
        TagGroup g = new TagGroup();
        g.id = nextId();
        g.name = name;
        for (String t : tags) {
            Tag tag = new Tag();
            tag.id = nextId();
            tag.name = t;
            tag.price = BigDecimal.ZERO;
            g.tags.add(tag);
        }
        flavors.add(g);
        return g;
    }

    /** A dish with one standard sku when price is given. */
    private Dish dish(String name, JsonObject unit, String price) {
        Dish d = new Dish();
        d.id = nextId();
        d.name = name;
        d.unitId = unit.get("id").getAsString();
        d.pic = "dish_" + d.id + ".png";
        d.price = price == null ? BigDecimal.ZERO : new BigDecimal(price);
        if (price != null) {
            sku(d, "标准", price);
        }
        dishes.add(d);
        return d;
    }

    private void sku(Dish d, String name, String price) {
        Sku s = new Sku();
        s.id = nextId();
        s.name = name;
        s.price = new BigDecimal(price);
        d.skus.add(s);
        if (d.price.signum() == 0 || s.price.compareTo(d.price) < 0) {
            d.price = s.price;
        }
    }

    private void category(String name, Dish... dishList) {
        Category c = new Category();
        c.id = nextId();
        c.name = name;
        for (Dish d : dishList) {
            c.dishIds.add(d.id);
        }
        categories.add(c);
    }

    /** products: name, pinyin, initial letter, repeated, in pinyin order (the app groups them by initial). */
    private void template(String className, String... products) {
        JsonObject cls = new JsonObject();
        cls.addProperty("class_id", nextId());
        cls.addProperty("class_name", className);
        JsonArray list = new JsonArray();
        for (int i = 0; i + 2 < products.length; i += 3) {
            JsonObject p = new JsonObject();
            String id = nextId();
            p.addProperty("id", id);
            p.addProperty("name", products[i]);
            p.addProperty("pinyin", products[i + 1]);
            p.addProperty("initials", products[i + 2]);
            p.addProperty("pic", "tpl_" + id + ".png");
            list.add(p);
        }
        cls.add("product_list", list);
        templates.add(cls);
    }

    /** An empty layout makes the print script use its built-in ticket. */
    private void printTemplate(int type, String layouts) {
        JsonObject t = new JsonObject();
        t.addProperty("type", type);
        t.addProperty("version", 1);
        t.addProperty("layouts", layouts);
        printTemplates.add(t);
    }

    // ---- look-ups (null when absent) ----

    Employee employeeByToken(String token) {
        for (Employee e : employees) {
            if (e.token.equals(token)) {
                return e;
            }
        }
        return null;
    }

    Role role(String id) {
        for (Role r : roles) {
            if (r.id.equals(id)) {
                return r;
            }
        }
        return null;
    }

    Table table(String id) {
        for (Table t : tables) {
            if (String.valueOf(t.id).equals(id)) {
                return t;
            }
        }
        return null;
    }

    Region region(long id) {
        for (Region r : regions) {
            if (r.id == id) {
                return r;
            }
        }
        return null;
    }

    Dish dish(String id) {
        for (Dish d : dishes) {
            if (d.id.equals(id)) {
                return d;
            }
        }
        return null;
    }

    /** The dish owning a sku id, or the dish with that id (its first sku is meant). */
    Dish dishOfSku(String skuId) {
        for (Dish d : dishes) {
            for (Sku s : d.skus) {
                if (s.id.equals(skuId)) {
                    return d;
                }
            }
        }
        return dish(skuId);
    }

    Category category(String id) {
        for (Category c : categories) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    CookBook cookBook(String id) {
        for (CookBook b : cookBooks) {
            if (b.id.equals(id)) {
                return b;
            }
        }
        return null;
    }

    String unitName(String unitId) {
        for (JsonObject u : units) {
            if (u.get("id").getAsString().equals(unitId)) {
                return u.get("name").getAsString();
            }
        }
        return "";
    }

    Order order(String no) {
        for (Order o : orders) {
            if (o.no.equals(no)) {
                return o;
            }
        }
        return null;
    }

    JsonObject printer(String id) {
        for (JsonObject p : printers) {
            if (p.get("id").getAsString().equals(id)) {
                return p;
            }
        }
        return null;
    }

    // ---- shared helpers ----

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static long fen(BigDecimal yuan) {
        return yuan.movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValue();
    }

    static String time(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    static long now() {
        return System.currentTimeMillis();
    }
}
