/*
 * Persists app settings and session data in one private SharedPreferences file. Simple values go
 * in directly. Beans, lists, maps and the analysis log are Java-serialized and Base64-encoded by
 * put, stored as strings, and decoded by get. The object getters return null when the key is
 * missing or empty or when any step fails, because the object, list and map helpers catch and
 * print every exception. Most writes use commit, which writes synchronously; putString(key,
 * values) uses apply, which returns before the write reaches disk.
 */
package com.telbevik.lsez.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.telbevik.lsez.app.BaseApplication;
import com.telbevik.lsez.login.Bean.EmployeeInfoBean;
import com.telbevik.lsez.login.Bean.StoreInfoBean;
import com.telbevik.lsez.mine.bean.GlobalConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SharedPreferencesUtil {

    /**
     * Cached after the first getSp call; later calls reuse it and ignore their context argument.
     */
    private static SharedPreferences sp;
    private static final String LSEZ_SP_TAG = "lsez_sp_tag";
    private static final String LOGIN_TOKEN_TAG = "tag_login_token";
    private static final String USER_STORE_TAG = "tag_user_store";
    private static final String USER_EMPLOYEE_TAG = "tag_user_employee";
    private static final String ROLE_TAG = "tag_role";
    private static final String IS_NEW_REGITER_TAG = "is_new_regiter";
    private static final String ANALYSISLOG = "analysisLog";

    private static SharedPreferences getSp(Context context) {
        if (sp == null)
            sp = context.getSharedPreferences(LSEZ_SP_TAG, Context.MODE_PRIVATE);
        return sp;
    }

    public static void setIsNewUser(Context context, boolean isNew) {
        putBoolean(context, IS_NEW_REGITER_TAG, isNew);
    }

    public static boolean getIsNewUser(Context context) {
        // Defaults to true, so a user counts as new until setIsNewUser stores false;
        // clearLoginInfo does not remove this key.
        return getBoolean(context, IS_NEW_REGITER_TAG, true);
    }

    public static String getToken(Context context) {
        // Returns an empty string, not null, when no token is stored.
        return getString(context, LOGIN_TOKEN_TAG);
    }

    public static void setToken(Context context, String token) {
        putString(context, LOGIN_TOKEN_TAG, token);
    }

    public static GlobalConfig getGlobalConfig(Context context){
        // Stored under the ROLE_TAG key, which clearLoginInfo removes along with the rest of the
        // session.
        return getObject(context, ROLE_TAG);
    }

    public static void setGlobalConfig(Context context, GlobalConfig globalConfig) {
        putObject(context, ROLE_TAG, globalConfig);
    }

    public static void setEmployeeInfo(Context context, EmployeeInfoBean employeeInfoBean) {
        putObject(context, USER_EMPLOYEE_TAG, employeeInfoBean);
    }

    public static EmployeeInfoBean getEmployeeInfo(Context context) {
        return getObject(context, USER_EMPLOYEE_TAG);
    }

    public static void setStoreInfo(Context context, StoreInfoBean storeInfoBean) {
        putObject(context, USER_STORE_TAG, storeInfoBean);
    }

    public static StoreInfoBean getStoreInfo(Context context) {
        return getObject(context, USER_STORE_TAG);
    }

    public static void setAnalysisLog(Context mContext, String code) {
        // The String is stored serialized through putObject, so it must be read back with
        // getAnalysisLog; getString would return the Base64 text.
        putObject(mContext, ANALYSISLOG, code);
    }

    public static String getAnalysisLog(Context mContext) {
        return getObject(mContext, ANALYSISLOG);
    }

    public static void clearLoginInfo(Context context) {
        // One editor and one commit remove all five keys together; IS_NEW_REGITER_TAG and keys
        // written through the generic putters are kept.
        SharedPreferences.Editor editor = getSp(context).edit();
        editor.remove(LOGIN_TOKEN_TAG);
        editor.remove(USER_EMPLOYEE_TAG);
        editor.remove(USER_STORE_TAG);
        editor.remove(ANALYSISLOG);
        editor.remove(ROLE_TAG);
        editor.commit();
    }

    /**
     * 存入SP String内容
     *
     * @param context
     * @param key
     * @param value
     */
    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void putString(String key, String values) {
        // Uses the application context and apply, so this returns before the value reaches disk,
        // though reads through the same SharedPreferences see it at once; the context overload
        // above commits instead.
        SharedPreferences.Editor editor = getSp(BaseApplication.getInstance()).edit();
        editor.putString(key, values);
        editor.apply();
    }
    public static void removeString(String key) {
        SharedPreferences.Editor editor = getSp(BaseApplication.getInstance()).edit();
        editor.remove(key);
        editor.commit();
    }
    /**
     * 从SP里面取值
     *
     * @param context
     * @param key
     * @return
     */
    public static String getString(Context context, String key) {
        return getSp(context).getString(key, "");
    }

    /**
     * 从SP中取值
     *
     * @param context
     * @param key
     * @param defaultValue
     * @return
     */
    public static String getString(Context context, String key, String defaultValue) {
        return getSp(context).getString(key, defaultValue);
    }

    /**
     * 存入boolean
     *
     * @param context
     * @param key
     * @param value
     */
    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * 从sp中取出布尔值
     *
     * @param context
     * @param key
     * @param defaultValue
     * @return
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getSp(context).getBoolean(key, defaultValue);
    }

    /**
     * 存入Long
     *
     * @param context
     * @param key
     * @param value
     */
    public static void putLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * 从SP中取出Long值
     *
     * @param context
     * @param key
     * @param defaultValue
     * @return
     */
    public static long getLong(Context context, String key, long defaultValue) {
        return getSp(context).getLong(key, defaultValue);
    }

    /**
     * 存入int
     *
     * @param context
     * @param key
     * @param value
     */
    public static void putInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * 从SP中取出Int值
     *
     * @param context
     * @param key
     * @param defaultValue
     * @return
     */
    public static int getInt(Context context, String key, int defaultValue) {
        return getSp(context).getInt(key, defaultValue);
    }

    public static <T extends Serializable> void putObject(Context context, String key, T object) {
        try {
            put(context, key, object);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static <T extends Serializable> T getObject(Context context, String key) {
        T object = null;
        try {
            // The cast to T is unchecked, so a stored value of another type throws
            // ClassCastException where the caller uses the result, outside this try.
            object = (T) get(context, key);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return object;
    }

    public static void putList(Context context, String key, List<? extends Serializable> list) {
        try {
            put(context, key, list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <E extends Serializable> List<E> getList(Context context, String key) {
        List<E> object = null;
        try {
            object = (List<E>) get(context, key);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return object;
    }

    public static <K extends Serializable, V extends Serializable> void putMap(Context context, String key, Map<K, V> map) {
        try {
            put(context, key, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <K extends Serializable, V extends Serializable> Map<K, V> getMap(Context context, String key) {
        Map<K, V> object = null;
        try {
            object = (Map<K, V>) get(context, key);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return object;
    }

    private static void put(Context context, String key, Object object) throws IOException {
        // A null object writes nothing, so putObject with null leaves any earlier value under the
        // key in place instead of removing it.
        if (object == null) return;
        // 字节数组输出流实现了 Closeable
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 对象输出流实现了 Closeable
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(object);
        // Base64.DEFAULT inserts line breaks into the text, which the DEFAULT decode in get
        // accepts.
        String objectValue = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
        baos.close();
        oos.close();
        putString(context, key, objectValue);
    }

    private static Object get(Context context, String key) throws IOException, ClassNotFoundException {
        String wordBase64 = getString(context, key);
        // getString returns its empty default for a missing key, so a missing key and an empty
        // stored value both give null here.
        if (TextUtils.isEmpty(wordBase64))
            return null;

        // 读取字节
        byte[] base64 = Base64.decode(wordBase64.getBytes(), Base64.DEFAULT);

        // 封装到字节流
        ByteArrayInputStream bais = new ByteArrayInputStream(base64);
        // 封装到对象流
        ObjectInputStream ois = new ObjectInputStream(bais);
        // The stored class must still be loadable and compatible with the bytes; otherwise
        // readObject throws and the public getters return null.
        Object object = ois.readObject();
        bais.close();
        ois.close();
        return object;
    }

}
