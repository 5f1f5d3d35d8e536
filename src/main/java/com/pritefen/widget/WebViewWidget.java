/*
 * Hosts a WebView in a vertical LinearLayout and bridges JavaScript and native code in both
 * directions. A page calls native code by navigating to an "ientry:" URL. WebViewBaseClient
 * intercepts it, checks the current page's origin against the last loaded URL, parses the JSON
 * payload and dispatches to a JsHandler from jsHandlerMap; that handler's JsCallback answers
 * through IEntryJs.callEntryJsClosure. Native code calls JavaScript through callJsMethod, which
 * keeps any NativeCallback under method name plus timestamp until the page answers with
 * callEntryNativeCallback. Request parameters live in a map that is re-encoded after each change,
 * and loadUrl or postUrl records the final URL that decides when the error view replaces the
 * WebView.
 */
package com.pritefen.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pritefen.util.Logman;
import com.pritefen.util.ToastUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses adjust behaviour through the protected hooks: addHeaderView, addErrorView,
 * setWebSettings, the client and listener factories, assertParams and the two go-back callbacks.
 */
public class WebViewWidget extends LinearLayout{
	/**
	 * Appended to the user agent string and used as the log tag for bridge messages.
	 */
	private static final String IEntryTag = "x-fresh";
	/**
	 * Directory under the external cache dir, used for both the database path and the app cache
	 * path; it must be set before setWebSettings runs.
	 */
	private String WEB_VIEW_DATA;
	protected WebView webView;
	/**
	 * Base URL for the next load; shouldOverrideUrlLoading overwrites it with each navigated URL,
	 * so a later loadUrl() reloads the last page navigated to rather than the one passed to
	 * setUrl.
	 */
	private String url;
	private Map<String,String> params = new HashMap<String,String>();
	/**
	 * postParam and loadParam hold the same "k=v&k2=v2" text and are rebuilt together by
	 * assembleParams.
	 */
	private String postParam;
	private String loadParam;
	/**
	 * Exact URL of the last loadUrl or postUrl; page starts and errors are matched against it, and
	 * it also serves as the allowed origin for bridge calls.
	 */
	private String loadUrl;
	private View headerView;
	private View errorView;
	/**
	 * Keyed by JS-facing method name; registering a name again replaces the earlier handler.
	 */
	private Map<String,JsHandler> jsHandlerMap = new HashMap<String,JsHandler>();
	/**
	 * Keyed by methodName + call timestamp; an entry is removed when the page answers, so each
	 * callback fires at most once.
	 */
	private Map<String,NativeCallback> nativeCallbackMap = new HashMap<String,NativeCallback>();
	/**
	 * Thread id captured at construction; code that touches the view runs inline on this thread
	 * and is posted to the view's queue from any other thread.
	 */
	private int tid;
	/**
	 * Receives the passport* bridge results; while null, those calls are ignored.
	 */
	ResultCallBack mResultCallback;
	public WebViewWidget(Context context) {
		super(context);
		init(context);
	}

	public WebViewWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WebViewWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	/**
	 * The default handlers are registered before any page loads. The error view starts hidden, and
	 * the WebView is added after the header and error views are created.
	 */
	private void init(Context context){
		setOrientation(VERTICAL);
		tid = Process.myTid();
		
		WEB_VIEW_DATA = getContext().getExternalCacheDir()+File.separator+"WebViewData";
		
		registerDefaultJsMethod();
		headerView = addHeaderView();
		errorView = addErrorView();
		if(errorView != null)errorView.setVisibility(View.GONE);
		webView = new WebView(context);
		addView(webView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		setWebSettings(webView.getSettings());
		webView.setWebViewClient(getWebViewBaseClient());
		webView.setDownloadListener(getDownloadListener());
		webView.setWebChromeClient(getWebBaseChromeClient());
	}
	
	public void onWebDestroy(){
		// Removing the view before destroy detaches it from the layout first; the null check
		// guards a widget whose WebView was never set.
		if(webView != null){
			removeView(webView);
			webView.destroy();
		}
	}
	
	/**
	 * With history, the page goes back and onWebGoBack runs; with no history, only onWebGoBackLast
	 * runs.
	 */
	public void onWebBackPressed(){
		if(webView.canGoBack()){
			webView.goBack();
			onWebGoBack();
		}else{
			onWebGoBackLast();
		}
	}
	
	public void setmResultCallback(ResultCallBack callback) {
		mResultCallback = callback;
	}
	
	public void onWebActivityResult(int requestCode, int resultCode, Intent data){
		
	}
	
	protected void onWebGoBack(){
		
	}
	
	protected void onWebGoBackLast(){
		
	}
	

	private void startThirdActivity(final Intent intent) {
		// NEW_TASK is needed because getContext() may not be an Activity, and starting an activity
		// from a non-Activity context requires it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Runnable runnable = new Runnable() {
			
			@Override
			public void run() {
				getContext().startActivity(intent);
			}
		};
		if (tid == Process.myTid()) {
			runnable.run();
		}else{
			post(runnable);
		}
	}
	
	protected void setWebSettings(WebSettings settings){
		// JavaScript must be on for the injected bridge script and for every bridge call to work.
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setDatabasePath(WEB_VIEW_DATA);
		settings.setAppCacheEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setAppCachePath(WEB_VIEW_DATA);
		
		// Example: a default agent "Mozilla/5.0 ..." becomes "Mozilla/5.0 ... x-fresh".
		settings.setUserAgentString(settings.getUserAgentString()+" "+IEntryTag);
		Logman.e(IEntryTag+":"+settings.getUserAgentString());
	}
	
	protected DownloadListener getDownloadListener(){
		// Downloads are not handled in the WebView; the URL is handed to whatever activity views
		// it.
		return new DownloadListener() {
			
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype, long contentLength) {
				Uri uri = Uri.parse(url);
			    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			    startThirdActivity(intent);
			}
		};
	}
	
	protected WebViewBaseClient getWebViewBaseClient(){
		return new WebViewBaseClient(this);
	}
	
	protected WebBaseChromeClient getWebBaseChromeClient(){
		return new WebBaseChromeClient(this);
	}
	
	/**
	 * Default bridge methods: logging, a toast, two round-trip samples that call back into
	 * JavaScript, and three passport methods that forward to mResultCallback.
	 */
	private void registerDefaultJsMethod(){
		registerJsMethod("nativeLog", new JsHandler() {
			
			@Override
			public void handle(String params, JsCallback callback) throws JSONException {
				Log.e(IEntryTag, params);
			}
		});
		
		registerJsMethod("showToast", new JsHandler() {
			
			@Override
			public void handle(String params, JsCallback callback) throws JSONException {
                ToastUtil.show(getContext(), params, Toast.LENGTH_SHORT);
			}
		});
		
		registerJsMethod("jsCallNativeWithoutClosure", new JsHandler() {
			
			@Override
			public void handle(String params, JsCallback callback) {
				Log.e(IEntryTag, params);
			}
		});
		
		registerJsMethod("jsCallNativeWithClosure", new JsHandler() {
			
			@Override
			public void handle(String params, JsCallback callback) {
				Log.e(IEntryTag, params);
				// Invokes the page's closure for this call through the JsCallback built in
				// parseJsCall.
				callback.callbackJs("native call js closure");
			}
		});
		
		registerJsMethod("nativeCallJsWithoutCallback", new JsHandler() {
			
			@Override
			public void handle(String params, JsCallback callback) {
				Log.e(IEntryTag, params);
				// A null callback means no entry is stored, so the page cannot answer this call.
				callJsMethod("jsWithoutCallback", "native call js method without callback", null);
			}
		});
		
		registerJsMethod("nativeCallJsWithCallback", new JsHandler() {
			
			@Override
			public void handle(String params, JsCallback callback) {
				Log.e(IEntryTag, params);
				callJsMethod("jsWithCallback", "native call js method with callback", new NativeCallback() {
					
					@Override
					public void callbackNative(String params) {
	                    Log.e(IEntryTag, params);
					}
				});
			}
		});

		registerJsMethod("passportNotify", new JsHandler() {
			
			@Override
			public void handle(String params, JsCallback callback) throws JSONException {
				if(mResultCallback != null){
					mResultCallback.onResult(params);
				}
			}
		});
		
		registerJsMethod("passportHomeBack", new JsHandler() {
			
			@Override
			public void handle(String params, JsCallback callback) throws JSONException {
				if(mResultCallback != null){
					// Sends the literal "back" instead of the page's params.
					mResultCallback.onResult("back");
				}
			}
		});
		
		registerJsMethod("passportSetTicket", new JsHandler() {
			
			@Override
			public void handle(String params, JsCallback callback) throws JSONException {
				if(mResultCallback != null){
					mResultCallback.onResult(params);
				}
			}
		});
	}
	public static class WebViewBaseClient extends WebViewClient{
		private WebViewWidget widget;
		/**
		 * Static, so the bridge script is read from the asset once per process and shared by every
		 * client instance.
		 */
		private static String jsContent;
		private String entryTag = "ientry:";
		private String callEntryNative = "callEntryNative";
		private String callEntryNativeCallback = "callEntryNativeCallback";
		private String pageUrl;
		public WebViewBaseClient(WebViewWidget widget){
			this.widget = widget;
		}
		@Override
	    public void onPageStarted(WebView view, String url, Bitmap favicon) {
	        super.onPageStarted(view, url, favicon);
	        pageUrl = url;
	        // Only the first page start in the process reads and injects the script; later starts
	        // rely on the injection in onPageFinished.
	        if(jsContent == null){
	        	jsContent = widget.getAssetFileContent("IEntry.js");
	        	view.loadUrl("javascript:"+jsContent);
	        }
	        // A fresh start of the loaded URL hides the error view, so reloading after a failure
	        // brings the WebView back.
	        if(url != null && url.equals(widget.loadUrl)){
	        	widget.showErrorView(false);
	        }
	        Logman.e(IEntryTag+": onPageStarted :"+url);
	    }
		
		@Override
	    public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Re-injected after every page because each new document drops scripts run in the
			// previous one.
			view.loadUrl("javascript:" + jsContent);
			Logman.e(IEntryTag+": onPageFinished :"+url);
	    }
		
		@Override  
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {  
	        if (url.startsWith("tel:")) {  
	            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));  
	            widget.startThirdActivity(intent);
	            return true;  
	        } 
	        // Bridge URLs are always consumed so the WebView never navigates to them, even when
	        // the origin check rejects the call.
	        if(url.startsWith(entryTag)){
	        	// only a page of the loaded url's origin may call native
	        	if(isLoadedOrigin(pageUrl)){
	        		parseJsCall(url);
	        	}
	        	return true;
	        }
	        
	        // Records the navigated URL, so a later loadUrl() or postUrl() targets this page.
	        widget.url = url;
	        view.loadUrl(url);
	        return false;
	    } 
		
		private boolean isLoadedOrigin(String page){
			Uri pageUri = Uri.parse(String.valueOf(page));
			Uri loadUri = Uri.parse(String.valueOf(widget.loadUrl));
			return pageUri.getHost() != null && pageUri.getHost().equals(loadUri.getHost())
					&& TextUtils.equals(pageUri.getScheme(), loadUri.getScheme()) && pageUri.getPort() == loadUri.getPort();
		}
		
		/**
		 * Expects "ientry:<nativeName>/<json>". Example:
		 * ientry:callEntryNative/{"methodName":"showToast","callTime":"7","params":"hi"} gives
		 * nativeName callEntryNative, and the showToast handler receives "hi". Params are
		 * URL-decoded, and malformed JSON is logged and the call dropped.
		 */
		private void parseJsCall(String call){
			String nativeName = call.substring(entryTag.length(), call.indexOf("/"));
			Log.e(IEntryTag, "along nativeName "+nativeName);
			final String name;
			final String callTime;
			final String params;
			try {
				JSONObject object = new JSONObject(call.substring(call.indexOf("/")+1));
				name = object.optString("methodName");
				callTime = object.optString("callTime");
				params = URLDecoder.decode(object.optString("params"));
				// Unknown method names find no handler and are dropped without a reply.
				if(callEntryNative.equals(nativeName)){
					JsHandler handler = widget.jsHandlerMap.get(name);
					if(handler != null){
						try {
							handler.handle(params, new JsCallback() {
								
								@Override
								public void callbackJs(final String params) {
									widget.invokeJSMethod("IEntryJs."+"callEntryJsClosure", name,callTime,params);
								}
							});
						} catch (JSONException e) {
							Log.e(IEntryTag,e.getMessage());
						}
					}
				}else if(callEntryNativeCallback.equals(nativeName)){
					// The key must equal the methodName + time stored by callJsMethod. Example: a
					// call to jsWithCallback at time 42 is stored as "jsWithCallback42", so the
					// page must answer with methodName jsWithCallback and callTime 42.
					NativeCallback callback = widget.nativeCallbackMap.remove(name+callTime);
					if(callback == null){
						Log.e(IEntryTag, "未找到native方法"+name+"的回调方法，请确认该方法存在回调方法");
					}else{
						callback.callbackNative(params);
					}
				}
			} catch (JSONException e) {
				Log.e(IEntryTag, "x-fresh", e);
			}
		}
		
		@TargetApi(Build.VERSION_CODES.LOLLIPOP)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request,
				WebResourceError error) {
			checkError(request.getUrl().toString());
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			checkError(failingUrl);
		}

		@TargetApi(Build.VERSION_CODES.LOLLIPOP)
		@Override
		public void onReceivedHttpError(WebView view,
				WebResourceRequest request, WebResourceResponse errorResponse) {
			super.onReceivedHttpError(view, request, errorResponse);
			checkError(request.getUrl().toString());
		}

		@Override
		public void onReceivedSslError(WebView view,
				SslErrorHandler handler, SslError error) {
			// The base implementation cancels the load, and the error view is shown only when the
			// failing URL is the loaded one.
			super.onReceivedSslError(view, handler, error);
			checkError(error.getUrl());
		}

		/**
		 * Only failures of the exact loadUrl string switch views; subresource and link failures
		 * leave the page shown.
		 */
		private void checkError(String url){
			if(url != null && url.equals(widget.loadUrl)){
				widget.showErrorView(true);
			}
		}
	}
	
	public static class WebBaseChromeClient extends WebChromeClient{
		private WebViewWidget widget;
		public WebBaseChromeClient(WebViewWidget widget){
			this.widget = widget;
		}
	}
	
	/**
	 * Only stores the URL; nothing loads until loadUrl or postUrl.
	 */
	public void setUrl(String url){
		this.url = url;
	}
	
	/**
	 * Returns this so calls can be chained; the encoded strings are rebuilt immediately.
	 */
	public WebViewWidget setParam(String name,String value){
		params.put(name, value);
		assembleParams();
		return this;
	}
	
	public WebViewWidget removeParam(String name){
		params.remove(name);
		assembleParams();
		return this;
	}
	
	public String getParam(String name){
		return params.get(name);
	}
	
	/**
	 * Merges into the existing map rather than replacing it; null or empty input still rebuilds
	 * the strings.
	 */
	public void setParams(Map<String,String> params){
		if(params!=null && params.size() > 0){
			this.params.putAll(params);
		}
		assembleParams();
	}
	
	public void clearParams(){
		params.clear();
		assembleParams();
	}
	
	/**
	 * Each key and value is form-encoded and joined with "&", then the trailing "&" is cut.
	 * Example: {a:"x y"} gives "a=x+y". HashMap order is unspecified, so parameter order can vary.
	 */
	private void assembleParams(){
		postParam = "";
		loadParam = "";
		for(Entry<String, String> entry:params.entrySet()){
			loadParam += URLEncoder.encode(entry.getKey())+"="+URLEncoder.encode(entry.getValue())+"&";
			postParam += URLEncoder.encode(entry.getKey())+"="+URLEncoder.encode(entry.getValue())+"&";
		}
		// Both strings are built identically, so checking one length covers both.
		if(loadParam.length() > 0){
			loadParam = loadParam.substring(0, loadParam.length()-1);
			postParam = postParam.substring(0, postParam.length()-1);
		}
		
	}
	
	/**
	 * Runs before every load or post; it does nothing here and a subclass may override it.
	 */
	protected void assertParams(){
		
	}
	
	public void loadUrl(){
		assertParams();
		loadUrl = url;
		if(!TextUtils.isEmpty(loadParam)){
			if(!url.contains("?")){
				loadUrl += "?"+loadParam;
			}else if(!url.endsWith("&")){
				loadUrl += "&"+loadParam;
			}else{
				loadUrl += loadParam;
			}
		}
		Log.e(IEntryTag, "orig url "+url+"\nload url "+loadUrl);
		webView.loadUrl(loadUrl);
	}
	
	public void postUrl(){
		assertParams();
		// Without parameters this falls back to a GET through loadUrl(). Otherwise the encoded
		// parameters become the POST body, and loadUrl is the bare URL so error matching still
		// works.
		if(TextUtils.isEmpty(postParam)){
			loadUrl();
		}else{
			Log.e(IEntryTag, "post url "+url+" with params "+postParam);
			loadUrl = url;
			webView.postUrl(url, postParam.getBytes());
		}
	}
	
	protected void showErrorView(boolean error){
		// Without an error view, failures change nothing and the WebView stays visible.
		if(errorView == null)return;
		if(error){
			webView.setVisibility(View.GONE);
			errorView.setVisibility(View.VISIBLE);
		}else{
			webView.setVisibility(View.VISIBLE);
			errorView.setVisibility(View.GONE);
		}
	}
	
	protected View addErrorView(){
		return null;
	}
	
	protected View addHeaderView(){
		return null;
	}
	
	/**
	 * Drops empty lines and everything after the first "//" on a line, which also cuts a "//"
	 * inside a string literal. Example: "var a = 1; // x" becomes "var a = 1; ". On an IOException
	 * it returns what was read so far, possibly "".
	 */
	public String getAssetFileContent(String fileName){
		String result = "";
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(getContext().getAssets().open(fileName)));
			String line;
			int index;
			while ((line = reader.readLine()) != null){
				if(TextUtils.isEmpty(line))continue;
				index = line.indexOf("//");
				if(index != -1){
					line = line.substring(0, index);
				}
				if(TextUtils.isEmpty(line))continue;
				result +=line+"\n";
			}
		} catch (IOException e) {
			Log.e(IEntryTag, e.getMessage());
		}finally {
			if(reader != null){
				try {
					reader.close();
				} catch (IOException e) {
					Log.e(IEntryTag, e.getMessage());
				}
			}
		}
		return result;
	}
	
	/**
	 * Replaces any handler already under that name, including the defaults.
	 */
	public void registerJsMethod(String methodName,JsHandler js){
		jsHandlerMap.put(methodName, js);
	}
	
	/**
	 * The timestamp is taken inside the runnable. Two calls to the same method in the same
	 * millisecond share a key, so the later callback replaces the earlier one.
	 */
	public void callJsMethod(final String methodName,final String params,final NativeCallback callback){
		Runnable runnable = new Runnable() {
			
			@Override
			public void run() {
				final long time = System.currentTimeMillis();
				if(callback != null)nativeCallbackMap.put(methodName+time, callback);
				invokeJSMethod("IEntryJs."+"callEntryJs", methodName, time, params);
			}
		};
		if (tid == Process.myTid()) {
			runnable.run();
		}else{
			post(runnable);
		}
	}

	/**
	 * Used to invoke js method
	 * @param methodName the js method name to invoke
	 * @param args the args as objects. Supported datatypes: string, boolean, int, long. Encode the data if it is not supported by javascript to escape the calling error.
	 */
	protected final void invokeJSMethod(final String methodName,final Object... args) {
		// Strings are quoted as JSON string literals, Integer, Long and Boolean are written raw,
		// and other types are skipped. Example: ("IEntryJs.callEntryJs", "m", 42L, "p") runs
		// javascript:IEntryJs.callEntryJs("m",42,"p").
		Runnable runnable = new Runnable() {
			
			@Override
			public void run() {
				String javascript = "";
				if (args != null && args.length > 0) {
					for (int i = 0;args != null&& i < args.length; i++) {
						Object obj = args[i];
						if (obj instanceof CharSequence) {
							javascript = javascript + JSONObject.quote(obj.toString());
						} else if (obj instanceof Integer || obj instanceof Long) {
							javascript += obj;
						} else if (obj instanceof Boolean) {
							javascript += obj;
						}else{
							Log.e(IEntryTag, "along Unsupport datatype "+obj);
							continue;
						}
						if (i != args.length - 1) {
							javascript += ",";
						}
					}
				}

				
				// No usable arguments produces a call with an empty argument list.
				if(javascript.equals("") || javascript.equals(",")){
					javascript = String.format("javascript:%s()", methodName);	
				} else {
					javascript = String.format("javascript:%s(%s)", methodName, javascript);
				}
				Log.e(IEntryTag, "along execute js "+ javascript);
				webView.loadUrl(javascript);
			}
		};
		if (tid == Process.myTid()) {
			runnable.run();
		}else{
			post(runnable);
		}
		
	}
	
	public void onWebSaveInstanceState(Bundle outState) {
		// Delegates to WebView.saveState; onWebRestoreState restores from the same bundle.
		webView.saveState(outState);
	}
	
	public void onWebRestoreState(Bundle savedInstanceState) {
		webView.restoreState(savedInstanceState);
	}
	
	/**
	 * onWebPause and onWebResume do nothing here; a subclass may override them.
	 */
	public void onWebPause(){
		
	}
	
	public void onWebResume(){
		
	}
	
	/**
	 * Passes a result back to the calling js closure.
	 */
	public interface JsCallback{
		void callbackJs(String params);
	}
	
	/**
	 * Runs on the thread that delivers shouldOverrideUrlLoading; a thrown JSONException is logged
	 * by parseJsCall and no reply is sent.
	 */
	public interface JsHandler{
		void handle(String params,JsCallback callback) throws JSONException;
	}
	
	/**
	 * Called with the page's URL-decoded params when it answers a callJsMethod call; the entry is
	 * then removed.
	 */
	public interface NativeCallback{
		void callbackNative(String params);
	}
	
	/**
	 * Receives params from passportNotify and passportSetTicket, and "back" from passportHomeBack.
	 */
	public interface ResultCallBack {
		void onResult(String params);
	}
}
