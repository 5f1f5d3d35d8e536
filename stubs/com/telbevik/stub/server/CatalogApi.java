// Stands in for the merchant API server: dishes, the ordering menu, categories, cook books, sell-out and dish templates.
package com.telbevik.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telbevik.stub.server.MerchantServer.Fail;
import com.telbevik.stub.server.MerchantServer.Handler;
import com.telbevik.stub.server.MerchantServer.Req;
import com.telbevik.stub.server.MerchantState.Category;
import com.telbevik.stub.server.MerchantState.CookBook;
import com.telbevik.stub.server.MerchantState.Dish;
import com.telbevik.stub.server.MerchantState.Sku;
import com.telbevik.stub.server.MerchantState.Tag;
import com.telbevik.stub.server.MerchantState.TagGroup;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.telbevik.stub.server.MerchantServer.obj;
import static com.telbevik.stub.server.MerchantState.money;

final class CatalogApi {
    private final MerchantServer mServer;
    private final MerchantState mState;

    CatalogApi(MerchantServer server) {
        mServer = server;
        mState = server.state;
    }

    void register(Map<String, Handler> r) {
        // ordering menu and menu groups (the categories)
        r.put("api/menu/getAllMenuList", req -> {
            JsonArray groups = new JsonArray();
            for (Category c : mState.categories) {
                if (c.status == 1) {
                    JsonArray products = new JsonArray();
                    for (String id : c.dishIds) {
                        products.add(product(mState.dish(id)));
                    }
                    groups.add(obj("id", c.id, "name", c.name, "product_list", products));
                }
            }
            return groups;
        });
        r.put("api/menu/getMenuGroupList", req -> {
            JsonArray list = new JsonArray();
            for (Category c : mState.categories) {
                list.add(obj("id", c.id, "name", c.name, "flag", false));
            }
            return list;
        });
        r.put("api/menu/getMenuItemList", req -> {
            Category c = category(req.str("id"));
            JsonArray list = new JsonArray();
            for (String id : c.dishIds) {
                Dish d = mState.dish(id);
                list.add(obj("id", d.id, "name", d.name, "pic", d.pic, "mix_price", money(basePrice(d)), "unit_name", mState.unitName(d.unitId),
                        "is_estimate", d.soldOut ? 1 : 0, "channel_id", 0, "flag", false));
            }
            return obj("count", list.size(), "img_host", imgHost(), "list", list);
        });
        r.put("api/menu/getCommoditySort", req -> {
            Category c = category(req.str("class_id"));
            List<String> ids = ids(req.body.get("product_ids"));
            if (ids.size() != c.dishIds.size() || !new HashSet<>(ids).equals(new HashSet<>(c.dishIds))) {
                throw new Fail(0, 400, "排序菜品与分类不符");
            }
            c.dishIds = ids;
            return c.id;
        });
        r.put("api/menu/getRestProductStatus", req -> {
            mServer.checkStore(req, "rest_id");
            CookBook book = cookBook(req.str("menu_id"));
            JsonArray list = new JsonArray();
            for (Dish d : mState.dishes) {
                JsonArray sizes = new JsonArray();
                for (Sku k : d.skus) {
                    sizes.add(obj("size_id", k.id, "size_name", k.name));
                }
                list.add(obj("id", d.id, "source_id", d.id, "name", d.name, "saled", book.items.containsKey(d.id) ? -1 : 1, "size", sizes));
            }
            return list;
        });
        r.put("api/menu/saveMenuItems", this::saveMenuItems);
        // dishes
        r.put("api/dish/getDishList", req -> {
            mServer.checkStore(req, "store_id");
            int page = Math.max(0, req.num("page", 0)), size = req.num("page_size", 20);
            if (size < 1) {
                throw new Fail(0, 400, "分页参数错误");
            }
            JsonArray list = new JsonArray();
            for (int i = page * size; i < mState.dishes.size() && i < (page + 1) * size; i++) {
                list.add(dishJson(mState.dishes.get(i)));
            }
            return obj("list", list, "img_host", imgHost());
        });
        r.put("api/dish/getDish", req -> dishJson(dish(req.str("id"))));
        r.put("api/dish/saveDish", req -> saveDish(req, null));
        r.put("api/dish/updateDish", req -> saveDish(req, dish(req.need("id", "缺少菜品id"))));
        r.put("api/dish/deleteDish", req -> {
            Dish d = dish(req.str("id"));
            mState.dishes.remove(d);
            for (Category c : mState.categories) {
                c.dishIds.remove(d.id);
            }
            for (Dish other : mState.dishes) {
                other.addonIds.remove(d.id);
            }
            for (CookBook b : mState.cookBooks) {
                b.items.remove(d.id);
            }
            return d.id;
        });
        r.put("api/dish/getDishFormat", req -> mState.formats);
        r.put("api/dish/getUnitList", req -> mState.units);
        r.put("api/dish/getFlavorList", req -> {
            JsonArray list = new JsonArray();
            for (TagGroup g : mState.flavors) {
                list.add(tagGroup(g));
            }
            return list;
        });
        r.put("api/dish/getRecommendImg", req -> {
            String keyword = req.need("keyword", "请输入菜品名称");
            JsonArray images = new JsonArray();
            for (Dish d : mState.dishes) {
                if (d.name.contains(keyword) || keyword.contains(d.name)) {
                    images.add(obj("pic", d.pic));
                }
            }
            for (JsonObject cls : mState.templates) {
                for (JsonElement p : cls.getAsJsonArray("product_list")) {
                    String name = p.getAsJsonObject().get("name").getAsString();
                    if (name.contains(keyword) || keyword.contains(name)) {
                        images.add(obj("pic", p.getAsJsonObject().get("pic")));
                    }
                }
            }
            return obj("pic_host", picHost(), "img_list", images);
        });
        r.put("api/dish/getAllReferenceProduct", req -> {
            String classId = req.str("class_id");
            boolean all = classId.isEmpty() || "0".equals(classId);
            JsonArray classes = new JsonArray();
            // The whole library comes first as class "0" (全部), what the app searches in; in
            // pinyin order like each class, since the app groups a list by initial.
            JsonArray everything = new JsonArray();
            List<JsonObject> library = new ArrayList<>();
            if (all) {
                classes.add(obj("class_id", "0", "class_name", "全部", "product_list", everything));
            }
            for (JsonObject cls : mState.templates) {
                if (all || classId.equals(cls.get("class_id").getAsString())) {
                    JsonArray products = new JsonArray();
                    for (JsonElement p : cls.getAsJsonArray("product_list")) {
                        JsonObject copy = p.getAsJsonObject().deepCopy();
                        copy.addProperty("isAdd", added(copy.get("id").getAsString()));
                        products.add(copy);
                        library.add(copy);
                    }
                    // No "children": the app takes any children list, even an empty one, as sub-classes.
                    classes.add(obj("class_id", cls.get("class_id"), "class_name", cls.get("class_name"), "product_list", products));
                }
            }
            library.sort((a, b) -> a.get("pinyin").getAsString().compareTo(b.get("pinyin").getAsString()));
            library.forEach(everything::add);
            if (classes.size() == 0) {
                throw new Fail(0, 404, "分类不存在");
            }
            return obj("product_list", classes, "pic_host", picHost(), "operate", 0, "version_code", "1", "x_oss_process", "");
        });
        r.put("api/dish/getAddedReferenceProduct", req -> {
            List<String> ids = new ArrayList<>();
            for (Dish d : mState.dishes) {
                if (!d.templateId.isEmpty()) {
                    ids.add(d.templateId);
                }
            }
            return ids;
        });
        r.put("api/dish/getSellOutDishes", req -> sellOutGroups(req.num("estimate", 0) == 1));
        r.put("api/dish/setSellOutDishes", req -> sellOut(req, true));
        r.put("api/dish/cancelSellOutDishes", req -> sellOut(req, false));
        // categories
        r.put("api/category/getCategoryList", req -> {
            JsonArray list = new JsonArray();
            for (Category c : mState.categories) {
                list.add(obj("id", c.id, "name", c.name, "status", c.status, "isContained", false));
            }
            return list;
        });
        r.put("api/category/getCategoryDishList", req -> {
            Category c = category(req.str("id"));
            JsonArray list = new JsonArray();
            for (String id : c.dishIds) {
                Dish d = mState.dish(id);
                list.add(obj("id", d.id, "pic", d.pic, "mix_price", money(basePrice(d)), "unit_name", mState.unitName(d.unitId),
                        "is_more", d.skus.size() > 1 ? 1 : 0, "name", d.name));
            }
            return obj("img_host", imgHost(), "list", list);
        });
        r.put("api/category/deleteCategory", req -> {
            Category c = category(req.str("id"));
            mState.categories.remove(c);
            return c.id;
        });
        r.put("api/category/saveOrUpdateCategory", this::saveCategory);
        r.put("api/category/categorySort", req -> {
            List<String> ids = ids(req.body.get("class_ids"));
            List<Category> sorted = new ArrayList<>();
            for (String id : ids) {
                sorted.add(category(id));
            }
            if (new HashSet<>(sorted).size() != mState.categories.size() || sorted.size() != mState.categories.size()) {
                throw new Fail(0, 400, "排序分类不完整");
            }
            mState.categories.clear();
            mState.categories.addAll(sorted);
            return ids;
        });
        // cook books
        r.put("api/cookbook/getCookBookList", req -> {
            mServer.checkStore(req, "rest_id");
            JsonArray list = new JsonArray();
            for (CookBook b : mState.cookBooks) {
                list.add(cookBookJson(b));
            }
            return list;
        });
        r.put("api/cookbook/enableCookBook", req -> setCookBookStatus(req, 1));
        r.put("api/cookbook/disableCookBook", req -> setCookBookStatus(req, -1));
        r.put("api/cookbook/saveOrUpdate", this::saveCookBook);
    }

    // ---- shared ----

    private String imgHost() {
        return mServer.url() + "static/img/";
    }

    /** Without the trailing slash: the app adds "/" itself. */
    private String picHost() {
        return mServer.url() + "static/img";
    }

    /** The dish's lowest sku price. */
    static BigDecimal basePrice(Dish d) {
        BigDecimal min = null;
        for (Sku k : d.skus) {
            min = min == null || k.price.compareTo(min) < 0 ? k.price : min;
        }
        return min == null ? d.price : min;
    }

    private Dish dish(String id) {
        Dish d = mState.dish(id);
        if (d == null) {
            throw new Fail(0, 404, "菜品不存在");
        }
        return d;
    }

    private Category category(String id) {
        Category c = mState.category(id);
        if (c == null) {
            throw new Fail(0, 404, "分类不存在");
        }
        return c;
    }

    private CookBook cookBook(String id) {
        CookBook b = mState.cookBook(id);
        if (b == null) {
            throw new Fail(0, 404, "菜谱不存在");
        }
        return b;
    }

    /** Strings of a JSON array (empty when absent). */
    private static List<String> ids(JsonElement e) {
        List<String> list = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement id : e.getAsJsonArray()) {
                list.add(id.getAsString());
            }
        }
        return list;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static BigDecimal price(String text) {
        try {
            BigDecimal p = new BigDecimal(text.trim());
            if (p.signum() >= 0) {
                return p;
            }
        } catch (NumberFormatException ignored) {
            // falls through to the refusal
        }
        throw new Fail(0, 400, "请输入正确的价格");
    }

    private JsonObject tagGroup(TagGroup g) {
        JsonArray tags = new JsonArray();
        for (Tag t : g.tags) {
            tags.add(obj("tag_id", t.id, "tag_name", t.name, "relative_price", money(t.price)));
        }
        return obj("tag_group_id", g.id, "tag_group_name", g.name, "tag_list", tags);
    }

    /** A dish of the ordering menu (order.bean.MenuItemBean.ProductBean). status 1 on sale, 3 sold out. */
    private JsonObject product(Dish d) {
        JsonArray formats = new JsonArray();
        for (Sku k : d.skus) {
            formats.add(obj("sku_id", k.id, "format_name", k.name, "price", money(k.price)));
        }
        JsonArray addons = new JsonArray();
        for (String id : d.addonIds) {
            Dish add = mState.dish(id);
            addons.add(obj("sku_id", add.skus.isEmpty() ? add.id : add.skus.get(0).id, "name", add.name, "price", money(basePrice(add)), "num", 0));
        }
        JsonArray groups = new JsonArray();
        for (TagGroup g : d.tagGroups) {
            groups.add(tagGroup(g));
        }
        return obj("id", d.id, "name", d.name, "sale_unit_id", d.unitId, "sale_unit_name", mState.unitName(d.unitId), "pic", d.pic,
                "detail_pic", d.pic, "pic_url", imgHost() + d.pic, "description", d.description, "sale_time", d.saleTime,
                "status", d.soldOut ? 3 : 1, "channel_id", 0, "status_tips", d.soldOut ? "已售罄" : "",
                "format_list", formats, "additional_list", addons, "tag_group_list", groups);
    }

    /** A dish as the dish pages read it (mine.bean.DishBean). */
    private JsonObject dishJson(Dish d) {
        JsonArray formats = new JsonArray();
        for (Sku k : d.skus) {
            formats.add(obj("id", k.id, "name", k.name, "price", money(k.price)));
        }
        JsonArray classes = new JsonArray();
        for (Category c : mState.categories) {
            if (c.dishIds.contains(d.id)) {
                classes.add(obj("class_id", c.id, "class_name", c.name));
            }
        }
        JsonArray groups = new JsonArray();
        for (TagGroup g : d.tagGroups) {
            groups.add(tagGroup(g));
        }
        JsonArray addons = new JsonArray();
        for (String id : d.addonIds) {
            Dish add = mState.dish(id);
            addons.add(obj("id", add.id, "name", add.name, "price", money(basePrice(add)), "sale_unit_name", mState.unitName(add.unitId)));
        }
        return obj("store_id", mState.store.get("store_id"), "id", d.id, "name", d.name, "sale_unit_id", d.unitId,
                "sale_unit_name", mState.unitName(d.unitId), "pic", d.pic, "pic_url", imgHost() + d.pic, "description", d.description,
                "sale_time", d.saleTime, "sale_time_switch", d.saleTimeSwitch, "price", money(basePrice(d)),
                "is_estimate", d.soldOut ? 1 : 0, "channel_id", 0, "template_dish_id", d.templateId,
                "format_list", formats, "class_list", classes, "tag_group_list", groups, "additional_list", addons);
    }

    /** True when a dish of the store was made from the template product. */
    private boolean added(String templateId) {
        for (Dish d : mState.dishes) {
            if (templateId.equals(d.templateId)) {
                return true;
            }
        }
        return false;
    }

    // ---- dishes ----

    /**
     * New (d null) or changed dish from SaveDishPara: formats become skus (an entry whose id is one
     * of the dish's skus keeps it), no formats give one standard sku at price; class_list sets the
     * dish's categories; flavour groups and add-ons must exist in the store.
     */
    private Object saveDish(Req req, Dish d) {
        String name = req.need("name", "请输入菜品名称");
        for (Dish other : mState.dishes) {
            if (other != d && other.name.equals(name)) {
                throw new Fail(0, 409, "菜品名称已存在");
            }
        }
        String unitId = req.need("sale_unit_id", "请选择售卖单位");
        if (mState.unitName(unitId).isEmpty()) {
            throw new Fail(0, 404, "售卖单位不存在");
        }
        List<Sku> skus = new ArrayList<>();
        JsonElement formats = req.body.get("format_list");
        if (formats != null && formats.isJsonArray() && formats.getAsJsonArray().size() > 0) {
            for (JsonElement e : formats.getAsJsonArray()) {
                JsonObject f = e.getAsJsonObject();
                Sku k = new Sku();
                k.name = str(f, "name");
                if (k.name.isEmpty()) {
                    throw new Fail(0, 400, "请输入规格名称");
                }
                k.price = price(str(f, "price"));
                k.id = mState.nextId();
                if (d != null) {
                    for (Sku old : d.skus) {
                        if (old.id.equals(str(f, "id"))) {
                            k.id = old.id;
                        }
                    }
                }
                skus.add(k);
            }
        } else {
            Sku k = new Sku();
            k.name = "标准";
            k.price = price(req.need("price", "请输入价格"));
            k.id = d != null && d.skus.size() == 1 ? d.skus.get(0).id : mState.nextId();
            skus.add(k);
        }
        List<Category> classes = new ArrayList<>();
        JsonElement classList = req.body.get("class_list");
        if (classList != null && classList.isJsonArray()) {
            for (JsonElement e : classList.getAsJsonArray()) {
                classes.add(category(str(e.getAsJsonObject(), "class_id")));
            }
        }
        List<TagGroup> groups = new ArrayList<>();
        JsonElement groupList = req.body.get("tag_group_list");
        if (groupList != null && groupList.isJsonArray()) {
            for (JsonElement e : groupList.getAsJsonArray()) {
                groups.add(flavor(e.getAsJsonObject()));
            }
        }
        List<String> addons = new ArrayList<>();
        JsonElement addList = req.body.get("additional_list");
        if (addList != null && addList.isJsonArray()) {
            for (JsonElement e : addList.getAsJsonArray()) {
                Dish add = dish(str(e.getAsJsonObject(), "id"));
                if (add == d) {
                    throw new Fail(0, 400, "加料不能是菜品本身");
                }
                addons.add(add.id);
            }
        }
        if (d == null) {
            d = new Dish();
            d.id = mState.nextId();
            mState.dishes.add(d);
        }
        d.name = name;
        d.unitId = unitId;
        d.skus = skus;
        d.price = basePrice(d);
        d.tagGroups = groups;
        d.addonIds = addons;
        d.pic = req.str("pic").isEmpty() ? "dish_" + d.id + ".png" : req.str("pic");
        d.description = req.str("description");
        d.saleTime = req.str("sale_time");
        d.saleTimeSwitch = req.str("sale_time_switch").isEmpty() ? "0" : req.str("sale_time_switch");
        for (JsonObject cls : mState.templates) {
            for (JsonElement p : cls.getAsJsonArray("product_list")) {
                if (name.equals(p.getAsJsonObject().get("name").getAsString())) {
                    d.templateId = p.getAsJsonObject().get("id").getAsString();
                }
            }
        }
        for (Category c : mState.categories) {
            if (classes.contains(c) && !c.dishIds.contains(d.id)) {
                c.dishIds.add(d.id);
            } else if (!classes.contains(c)) {
                c.dishIds.remove(d.id);
            }
        }
        return d.id;
    }

    /**
     * A store flavour group limited to the tags sent (all of them when none are sent). A group
     * sent without id is a new store group; a tag sent without id is a new tag of its group.
     */
    private TagGroup flavor(JsonObject sent) {
        String id = str(sent, "tag_group_id");
        TagGroup g = null;
        for (TagGroup f : mState.flavors) {
            if (f.id.equals(id)) {
                g = f;
            }
        }
        if (g == null && !id.isEmpty()) {
            throw new Fail(0, 404, "口味不存在");
        }
        if (g == null) {
            g = new TagGroup();
            g.id = mState.nextId();
            g.name = str(sent, "tag_group_name");
            if (g.name.isEmpty()) {
                throw new Fail(0, 400, "请填写口味名称");
            }
            mState.flavors.add(g);
        }
        List<String> tagIds = new ArrayList<>();
        JsonElement tags = sent.get("tag_list");
        if (tags != null && tags.isJsonArray()) {
            for (JsonElement e : tags.getAsJsonArray()) {
                JsonObject t = e.getAsJsonObject();
                if (str(t, "tag_id").isEmpty() && !str(t, "tag_name").isEmpty()) {
                    Tag tag = new Tag();
                    tag.id = mState.nextId();
                    tag.name = str(t, "tag_name");
                    tag.price = str(t, "relative_price").isEmpty() ? BigDecimal.ZERO : price(str(t, "relative_price"));
                    g.tags.add(tag);
                    tagIds.add(tag.id);
                } else {
                    tagIds.add(str(t, "tag_id"));
                }
            }
        }
        TagGroup copy = new TagGroup();
        copy.id = g.id;
        copy.name = g.name;
        for (Tag t : g.tags) {
            if (tagIds.isEmpty() || tagIds.contains(t.id)) {
                copy.tags.add(t);
            }
        }
        return copy;
    }

    private Object sellOut(Req req, boolean soldOut) {
        List<String> ids = ids(req.body.get("id"));
        if (ids.isEmpty()) {
            throw new Fail(0, 400, "请选择菜品");
        }
        List<Dish> list = new ArrayList<>();
        for (String id : ids) {
            list.add(dish(id));
        }
        for (Dish d : list) {
            d.soldOut = soldOut;
        }
        return ids;
    }

    /** Sold-out dishes (or those on sale) by category; a dish in no category comes under "未分类". */
    private Object sellOutGroups(boolean soldOut) {
        JsonArray groups = new JsonArray();
        Set<String> placed = new HashSet<>();
        List<Object[]> classes = new ArrayList<>();
        for (Category c : mState.categories) {
            classes.add(new Object[]{c.id, c.name, c.dishIds});
            placed.addAll(c.dishIds);
        }
        List<String> rest = new ArrayList<>();
        for (Dish d : mState.dishes) {
            if (!placed.contains(d.id)) {
                rest.add(d.id);
            }
        }
        classes.add(new Object[]{"0", "未分类", rest});
        for (Object[] cls : classes) {
            JsonArray products = new JsonArray();
            @SuppressWarnings("unchecked")
            List<String> dishIds = (List<String>) cls[2];
            for (String id : dishIds) {
                Dish d = mState.dish(id);
                if (d.soldOut == soldOut) {
                    products.add(obj("channel_id", 0, "id", d.id, "mix_price", money(basePrice(d)), "name", d.name, "pic", d.pic,
                            "unit_name", mState.unitName(d.unitId)));
                }
            }
            if (products.size() > 0) {
                groups.add(obj("class_id", cls[0], "class_name", cls[1], "img_host", imgHost(), "products", products));
            }
        }
        return groups;
    }

    // ---- categories and cook books ----

    private Object saveCategory(Req req) {
        String name = req.need("name", "请输入分类名称");
        int status = req.num("status", 1);
        if (status != 0 && status != 1) {
            throw new Fail(0, 400, "分类状态错误");
        }
        Category c = req.str("class_id").isEmpty() ? null : category(req.str("class_id"));
        for (Category other : mState.categories) {
            if (other != c && other.name.equals(name)) {
                throw new Fail(0, 409, "分类名称已存在");
            }
        }
        List<String> add = ids(req.body.get("add_list"));
        for (String id : add) {
            dish(id);
        }
        if (c == null) {
            c = new Category();
            c.id = mState.nextId();
            mState.categories.add(c);
        }
        c.name = name;
        c.status = status;
        c.dishIds.removeAll(ids(req.body.get("del_list")));
        for (String id : add) {
            if (!c.dishIds.contains(id)) {
                c.dishIds.add(id);
            }
        }
        return obj("class_id", c.id);
    }

    private JsonObject cookBookJson(CookBook b) {
        return obj("rest_id", mState.store.get("store_id"), "name", b.name, "shelf_id", "", "floor_num", 0, "banner_id", 0,
                "begin_time", b.begin, "end_time", b.end, "status", b.status, "type", b.type, "container_type", "",
                "c_t", b.ct, "u_t", b.ut, "is_del", 0, "status_name", b.status == 1 ? "启用" : "停用", "type_name", "普通菜谱",
                "id", b.id, "product_total", b.items.size());
    }

    private Object setCookBookStatus(Req req, int status) {
        CookBook b = cookBook(req.str("id"));
        b.status = status;
        b.ut = MerchantState.now() / 1000;
        return cookBookJson(b);
    }

    private Object saveCookBook(Req req) {
        mServer.checkStore(req, "rest_id");
        String name = req.need("name", "请输入菜谱名称");
        String begin = req.need("begin_time", "请选择开始时间");
        String end = req.need("end_time", "请选择结束时间");
        if (!begin.matches("\\d{1,2}:\\d{2}(:\\d{2})?") || !end.matches("\\d{1,2}:\\d{2}(:\\d{2})?")) {
            throw new Fail(0, 400, "时间格式错误");
        }
        int status = req.num("status", 1);
        if (status != 1 && status != -1) {
            throw new Fail(0, 400, "菜谱状态错误");
        }
        CookBook b = req.str("id").isEmpty() ? null : cookBook(req.str("id"));
        if (b == null) {
            b = new CookBook();
            b.id = mState.nextId();
            b.ct = MerchantState.now() / 1000;
            mState.cookBooks.add(b);
        }
        b.name = name;
        b.begin = begin;
        b.end = end;
        b.status = status;
        b.ut = MerchantState.now() / 1000;
        return b.id;
    }

    /** Puts a dish with its priced sizes on a cook book, and into the menu groups of show_style. */
    private Object saveMenuItems(Req req) {
        CookBook b = cookBook(req.str("menu_id"));
        String dishId = req.str("product_id").isEmpty() ? req.str("rest_product_id") : req.str("product_id");
        Dish d = dish(dishId);
        JsonElement sizes = req.body.get("sizes");
        if (sizes == null || !sizes.isJsonArray() || sizes.getAsJsonArray().size() == 0) {
            throw new Fail(0, 400, "请设置规格价格");
        }
        for (JsonElement e : sizes.getAsJsonArray()) {
            String sizeId = str(e.getAsJsonObject(), "size_id");
            boolean known = false;
            for (Sku k : d.skus) {
                known |= k.id.equals(sizeId);
            }
            if (!known) {
                throw new Fail(0, 404, "规格不存在");
            }
            price(str(e.getAsJsonObject(), "price"));
        }
        List<Category> groups = new ArrayList<>();
        JsonElement style = req.body.get("show_style");
        if (style != null && style.isJsonObject()) {
            for (String id : ids(style.getAsJsonObject().get("menu_group"))) {
                groups.add(category(id));
            }
        }
        b.items.put(d.id, sizes.getAsJsonArray());
        b.ut = MerchantState.now() / 1000;
        for (Category c : groups) {
            if (!c.dishIds.contains(d.id)) {
                c.dishIds.add(d.id);
            }
        }
        return d.id;
    }
}
