/*
 * Native module exposed to JS as "MJTTemplateMenu" that searches reference products by name. query
 * uses the product list cached in UserModelManager when present, and otherwise fetches it from the
 * network, caches it and then searches. Results resolve as {result: [{id, name, pinyin, pic,
 * initials, isAdd}]}. The pending promise is shared through the mPromise field: query sets it and
 * resolveSearchResult reads it. Both query and the network callback write it under the instance
 * lock, so each search resolves the promise it belongs to.
 */
package com.telbevik.lsez.rnmodule.mjt;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.mine.bean.GetAllReferenceProductRes;
import com.telbevik.lsez.mine.bean.TemplateProductBean;
import com.telbevik.lsez.order.tool.HanziToPinyin;
import com.telbevik.lsez.rnmodule.utils.ResponseUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MJTReactJavaTemplateMenuModule extends ReactContextBaseJavaModule {

    private ReactApplicationContext reactApplicationContext;
    private Promise mPromise;
    /**
     * The image host is read from the "lsez.img.url" system property, with a built-in default when
     * the property is unset.
     */
    public static String IMG_HOST = System.getProperty("lsez.img.url", "https://img-oss.example/");
    /**
     * Appended after each picture path; for example, pic "p/1.jpg" becomes IMG_HOST + "p/1.jpg" +
     * OSS_STR.
     */
    public static String OSS_STR = "?x-oss-process=image/resize,m_lfit,l_234";

    public MJTReactJavaTemplateMenuModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactApplicationContext = reactContext;

    }

    @Override
    public String getName() {
        return "MJTTemplateMenu";
    }

    @ReactMethod
    public synchronized void query(String query, Promise promise) {

        mPromise = promise;
        GetAllReferenceProductRes res = UserModelManager.getInstance().getReferenceProduct();
        if (res != null) {
            doSearch(res, query);
        } else {
            getAllReferenceProduct(query);
        }
    }

    private void doSearch(GetAllReferenceProductRes res, String query) {
        if (res != null) {
            List<TemplateProductBean> categoryProductList = res.getProduct_list();
            List<TemplateProductBean.ProductBean> products = new ArrayList<>();
            // 取分类 id 为 "0" 的商品列表
            for (TemplateProductBean templateProductBean : categoryProductList) {
                // When several categories have class id "0", the list is cleared each time, so the
                // last matching category wins. With no match, the result array is empty.
                if ("0".equals(templateProductBean.getClass_id())) {
                    products.clear();
                    products.addAll(templateProductBean.getProduct_list());
                }
            }
            resolveSearchResult(products, query);
        }
    }

    private void resolveSearchResult(List<TemplateProductBean.ProductBean> products, String query) {

        WritableArray array = Arguments.createArray();
        for (TemplateProductBean.ProductBean product : products) {

            // The match is a case-sensitive substring test on the product name only, and pinyin
            // and initials are not searched.
            if (product.getName().contains(query)) {
                array.pushMap(convertItem(product));
            }
        }

        WritableMap map = Arguments.createMap();
        map.putArray("result", array);
        // Resolves through the promise stored in mPromise, so the caller must set that field right
        // before the search.
        new ResponseUtils(mPromise).success(map);
    }

    private WritableMap convertItem(TemplateProductBean.ProductBean productBean) {

        WritableMap map = Arguments.createMap();
        map.putString("id", productBean.getId());
        map.putString("name", productBean.getName());
        map.putString("pinyin", productBean.getPinyin());
        map.putString("pic", IMG_HOST + productBean.getPic() + OSS_STR);
        map.putString("initials", productBean.getInitials());
        map.putBoolean("isAdd", productBean.isAdd());
        return map;

    }

    private String getPinyin(String name) {
        ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(name);
        StringBuilder str = new StringBuilder();
        if (tokens != null && tokens.size() > 0) {
            for (HanziToPinyin.Token token : tokens) {
                if (HanziToPinyin.Token.PINYIN == token.type) {
                    str.append(token.target);
                } else {
                    str.append(token.source);
                }
            }
        }
        return str.toString().toUpperCase();
    }


    public void getAllReferenceProduct(String query) {
        // Captures the current promise at request time, because mPromise may be replaced by later
        // queries before the response arrives.
        final Promise promise = mPromise;
        Disposable disposable = NetworkObserver.on(NetProvider.getInstance().creatApiService()
                                                              .getAllReferenceProduct(new APIService.GetAllReferenceProductPara(
                                                                  "0"))).observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(response -> {
                                                    if (response.getRet() == 1) {
                                                        if (response.getData() != null) {
                                                            // mPromise is reset to the captured promise under
                                                            // the same lock query uses, so doSearch resolves
                                                            // this request's promise rather than a newer one.
                                                            synchronized (this) {
                                                                mPromise = promise;
                                                                doSearch(response.getData(), query);
                                                            }
                                                            // The list is cached only after a successful search,
                                                            // so later queries skip the network.
                                                            UserModelManager.getInstance()
                                                                            .setReferenceProduct(response.getData());
                                                            return;
                                                        }
                                                    }
                                                    // A ret other than 1, missing data or a stream error
                                                    // all reject the captured promise.
                                                    new ResponseUtils(promise).error();
                                                }, throwable -> new ResponseUtils(promise).error());
        CompositeDisposable disposableContainer = new CompositeDisposable();
        disposableContainer.addAll(disposable);
    }

}
