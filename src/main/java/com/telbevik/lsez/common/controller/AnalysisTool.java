/*
 * Collects analytics events such as page traces and clicks into an in-memory queue, keeps a JSON
 * copy of that queue in shared preferences, and posts the queue in batches to a log endpoint. One
 * process-wide instance is created lazily by getInstance, and its constructor reloads any saved
 * queue. Each upload call builds one record from the URL, referrer, spm and device and user
 * details, then appends it under dataLock. It then saves the queue and sends once ten records
 * wait. uploadRemote drains the queue, stamps time offsets and hands the JSON to a thread pool for
 * the HTTP POST.
 */
package com.telbevik.lsez.common.controller;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.telbevik.lsez.app.BaseApplication;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.printer.ThreadPool;
import com.telbevik.lsez.common.utils.DeviceInfoUtil;
import com.telbevik.lsez.common.utils.DisplayUtils;
import com.telbevik.lsez.common.utils.LogUtils;
import com.telbevik.lsez.common.utils.SharedPreferencesUtil;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class AnalysisTool {

	//访问来源（URL的中间部分）
	public static final String URL_TableOrderActivity = "http://online.example/mjt/ztdd_pageId=428";
	public static final String URL_OrderDishesActivity = "http://online.example/mjt/ztdc_pageId=429";
	public static final String URL_ConfirmOrderActivity = "http://online.example/mjt/ztqr_pageId=430";
	public static final String URL_CheckOutActivity = "http://online.example/mjt/ztsk_pageId=431";
	public static final String URL_CheckoutResultActivity = "http://online.example/mjt/ztjg_pageId=432";
	public static final String URL_NoorderCashInActivity = "http://online.example/mjt/zjsk_pageId=433";
	public static final String URL_SellOutActivity = "http://online.example/mjt/cpgq_pageId=435";
	public static final String URL_MjyxEntranceActivity = "http://online.example/mjt/cttz_pageId=436";
	public static final String URL_PersonnelManagementActivity = "http://online.example/mjt/yggl_pageId=437";
	public static final String URL_TableManagerActivity = "http://online.example/mjt/ztgl_pageId=438";
	public static final String URL_MenuManageActivity = "http://online.example/mjt/cdgl_pageId=439";
	public static final String URL_CategoryManagerActivity = "http://online.example/mjt/flgl_pageId=440";
	public static final String URL_SelectDishActivity = "http://online.example/mjt/cpgl_pageId=441";
	public static final String URL_ChargeActivity = "http://online.example/mjt/jlpc_pageId=442";
	public static final String URL_AccountInformationActivity = "http://online.example/mjt/account_pageId=447";
	public static final String URL_MineIncome = "http://online.example/mjt/wdsr_pageId=448";
	public static final String URL_ConfigSettingActivity = "http://online.example/mjt/yyms_pageId=449";   //运营模式

	public static final String URL_HOME = "http://online.example/mjt/index_pageId=417";  //首页
	public static final String URL_ORDER = "http://online.example/mjt/order_pageId=418";
	public static final String URL_MINE = "http://online.example/mjt/mine_pageId=419";


	/**
	 * Values for the record's type field; the shown wrappers use TRACE and CLICK, so SLIDE is
	 * reached only by calling upload directly.
	 */
	public static final int ANALYSIS_TYPE_TRACE = 1;
	public static final int ANALYSIS_TYPE_CLICK = 2;
	public static final int ANALYSIS_TYPE_SLIDE = 3;

	/**
	 * Batch threshold for uploadInner without force: with an empty queue, the tenth call to upload
	 * triggers a send.
	 */
	private final static int LOG_CACHE_NUM = 10;

	Context context;

    private static volatile AnalysisTool INSTANCE;

    private static final Object sLock = new Object();

	/**
	 * Pending records, changed only under dataLock; saveToLocal persists them and uploadRemote
	 * empties them.
	 */
	private List<AnalysisParams.AnalysisParam> uploadQueue = new ArrayList<>();
	private Object dataLock = new Object();

	/**
	 * readLocal runs here, so records saved by an earlier process are back in the queue before any
	 * new event is added.
	 */
	private AnalysisTool(Context context){
		this.context = context;
		readLocal();
	}

	/**
	 * Double-checked locking on sLock; only the first caller's context is kept, and later context
	 * arguments are ignored.
	 */
	public static AnalysisTool getInstance(Context context){
		if (INSTANCE == null){
			synchronized (sLock) {
				if (INSTANCE == null) {
					INSTANCE = new AnalysisTool(context);
				}
			}
		}
		return INSTANCE;
	}

	/**
	 * A missing or empty stored string leaves the queue untouched; otherwise the saved logs are
	 * appended and sent at once if there are ten or more.
	 */
	private void readLocal(){
		String localData = SharedPreferencesUtil.getAnalysisLog(context);
		if (!TextUtils.isEmpty(localData)){
			AnalysisParams analysisParams = new Gson().fromJson(localData,AnalysisParams.class);
			synchronized (dataLock) {
				for (AnalysisParams.AnalysisParam item: analysisParams.getLogs()) {
					uploadQueue .add(item);
				}
			}
			uploadInner(false);
		}
	}

	/**
	 * Writes only when the queue is non-empty, so an empty queue leaves the previously stored JSON
	 * in place; uploadInner is what clears it.
	 */
	private void saveToLocal(){
		synchronized (dataLock) {
			if (uploadQueue.size() > 0) {
				AnalysisParams value = new AnalysisParams(uploadQueue);
				String result = new Gson().toJson(value);
				SharedPreferencesUtil.setAnalysisLog(context, result);
			}
		}
	}

    public void uploadTrace(String url, String referrer) {
        upload(ANALYSIS_TYPE_TRACE, url, referrer, null, null,null);
    }

    public void uploadClick(String url, String referrer, String spm) {
        LogUtils.i("埋点信息："+"\n url:" + url + "\n referrer:" + referrer + "\n spm:" + spm+ "\n ");
        upload(ANALYSIS_TYPE_CLICK, url, referrer, spm, null,null);
    }

    public void uploadClick(String url, String referrer, String spm, String params) {
        LogUtils.i("埋点信息："+"\n url:" + url + "\n referrer:" + referrer + "\n spm:" + spm + "\n params="+params);
        upload(ANALYSIS_TYPE_CLICK, url, referrer, spm, params,null);
    }

	public void upload(int type, String url, String referrer, String spm, String params,String extra){
		AnalysisParams.AnalysisParam param = new AnalysisParams.AnalysisParam();
		
		param.setType(type);

		if (!TextUtils.isEmpty(url)){
			int index = url.indexOf("_pageId=");
			if (index!=-1) {
				// The page id is everything after the marker, so any text after the number stays
				// in page_id.
				param.setPage_id(url.substring(index + "_pageId=".length(), url.length()));
				url = url.substring(0, index);
			}
			param.setUrl(url);
		}

		if (!TextUtils.isEmpty(referrer)){
			int index = referrer.indexOf("_pageId=");
			param.setReferrer(index!=-1? referrer.substring(0,index) : referrer);
		}else {
			param.setReferrer("");
		}

		param.setSpm(TextUtils.isEmpty(spm) ? "" : spm);

		if (!TextUtils.isEmpty(params)){
			param.setParams(params);
		}else {
			param.setParams("");
		}

		if (!TextUtils.isEmpty(extra)){
			param.setExtra(extra);
		}else {
			param.setExtra("");
		}

		param.setDevice_id(DeviceInfoUtil.getDeviceId());

		// Store id and passport id are set only when the user model holds that info; otherwise
		// this method leaves them unset.
		if (UserModelManager.getInstance().getStoreInfo() != null) {
			param.setUid(UserModelManager.getInstance().getStoreInfo().getStore_id());
		}
		param.setCity_id("0");
		param.setArea_id("0");

		if (UserModelManager.getInstance().getEmployeeInfo() != null){
			param.setPassport_id(UserModelManager.getInstance().getEmployeeInfo().getPassport_id());
		}
		param.setAv(DeviceInfoUtil.getVersionName());
		// c_t and ts share one creation time in milliseconds, from which uploadRemote later
		// derives the offsets.
		param.setC_t(System.currentTimeMillis());
		param.setTs(param.getC_t());
		param.setOs(Build.BRAND);
		param.setOs_ver(DeviceInfoUtil.getSysVersionName());
		param.setImei(DeviceInfoUtil.getIMEI());
		param.setSn(Build.SERIAL);
		param.setMac(DeviceInfoUtil.getMacAddress());
		param.setNet(DeviceInfoUtil.getNetWorkType(context));
		param.setMno(DeviceInfoUtil.getMCC_MNC());
		param.setSc_h(DisplayUtils.getScreenHeight());
		param.setSc_w(DisplayUtils.getScreenWidth());

		// Append, save, then check: the stored copy includes the new record even when the
		// threshold is not reached and nothing is sent.
		synchronized (dataLock) {
			uploadQueue .add(param);
		}

		//保存本地
		saveToLocal();
		//检查数量是否超过条件并上传
		uploadInner(false);
	}



	/**
	 * Ignores the threshold and sends whatever is queued; an empty queue sends nothing.
	 */
	public void forceUploadAll(){
		LogUtils.e("forceUploadAll "+uploadQueue.size());
		uploadInner(true);
	}


	/**
	 * With force, any non-empty queue is sent; otherwise at least LOG_CACHE_NUM records are
	 * needed. The stored JSON is cleared right after the send is handed off, because uploadRemote
	 * has drained the queue.
	 */
	private void uploadInner(boolean force) {
		if ((force == true && uploadQueue.size() > 0) || uploadQueue.size() >= LOG_CACHE_NUM) {
			//上传
			uploadRemote();
			SharedPreferencesUtil.setAnalysisLog(BaseApplication.getInstance(),"");
		}
	}

	/**
	 * Copies and clears under dataLock, so records queued while a batch is posting go into the
	 * next batch rather than this one.
	 */
	void uploadRemote() {
		List<AnalysisParams.AnalysisParam> toSend = new ArrayList<>();
		synchronized (dataLock) {
			toSend.addAll(uploadQueue);
			uploadQueue.clear();
		}

		//写入跟系统系统的差值
		for (AnalysisParams.AnalysisParam item : toSend) {
			// Example: a record created 2500 ms ago gets ts_offset 2500 and c_t_offset 2, because
			// the division by 1000 truncates.
			long offset = System.currentTimeMillis() - item.getC_t();
			item.setC_t_offset(offset / 1000);
			item.setTs_offset(offset);
		}

		try {
			// Serialised on the calling thread after the offsets are set; only the network call
			// runs on the pool thread.
			String value = new Gson().toJson(toSend);
            ThreadPool.getInstantiation().addTask(new Runnable() {
                @Override
                public void run() {
                    postStream(value);
                }
            });
		} catch (Exception e) {
			LogUtils.e(e);
		}

	}

	/**
	 * Returns true only for HTTP 200. A null or empty payload returns false without connecting,
	 * and an IOException is logged and also yields false.
	 */
	private boolean postStream(String stream) {
		boolean flag = false;
		if (stream == null || stream.length() == 0)
			return flag;
		URL url;
		try {
			// The endpoint can be replaced through the lsez.log.url system property, with the
			// default used otherwise.
			url = new URL(System.getProperty("lsez.log.url", "https://loganalytics.example/log"));

			HttpURLConnection httpURLConnection = (HttpURLConnection) url
					.openConnection();
			httpURLConnection.setDoInput(true);
			httpURLConnection.setDoOutput(true);
			httpURLConnection.setUseCaches(false);
			httpURLConnection.setRequestMethod("POST");
			httpURLConnection.setRequestProperty("Content-Type",
                    "application/json");
			httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
			httpURLConnection.setRequestProperty("Charset", "UTF-8");
			httpURLConnection.connect();

			// 写入bos流
			DataOutputStream dos = new DataOutputStream(
					httpURLConnection.getOutputStream());
			// DataOutputStream.writeBytes emits one byte per char, taking the low eight bits of
			// each.
			dos.writeBytes(stream);
			dos.flush();
			dos.close();
			int responseCode=httpURLConnection.getResponseCode();

			LogUtils.e("Start Upload some information: " + "\n"
					+ " Upload the URL:" + url.toString()+"\n"+stream+"\n"+" resultCode:"+responseCode);
			if (HttpURLConnection.HTTP_OK == responseCode)
				flag = true;

		} catch (IOException e) {
			LogUtils.e(e);
		}
		return flag;
	}

}
