/*
 * Exposes React Native methods for saving images, sharing them through the system chooser, sending
 * WeChat text and mini-program messages, starting WeChat login and opening the phone dialer. The
 * save and share entry points first ask for the storage permission group, then do their file work
 * on new background threads. The type 1 save fills mFilesToShare, and a later shareImagesToWeChat
 * call sends whatever that list then holds. Progress reaches JavaScript through toasts posted to
 * the main thread and a "SaveAndShareImage" device event.
 */
package com.pritefen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.pritefen.RNDialog.RNDialogModule;
import com.pritefen.util.FileUtil;
import com.pritefen.util.PermissionUtil;
import com.facebook.common.internal.ByteStreams;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class RNShareModule extends BaseReactModule {

    /**
     * Shared between threads: the type 1 save clears and refills it on a worker thread, and
     * shareImagesToWeChat reads it. Its order is the base64 image first, then one file per URL in
     * array order.
     */
    private List<File> mFilesToShare = new ArrayList<>();

    public RNShareModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript finds this module under this name, not under the class name.
        return "CTRNViewController";
    }

    @ReactMethod
    public void saveImagesWithUrls(final ReadableArray imgUrls, final String base64, final int type){
        // The lambda does not read the granted flag, so saving starts whenever the permission
        // request calls its callback.
        this.requestPermission(granted -> saveImgWithUrl(imgUrls, base64, type));
    }

    @ReactMethod
    public void shareImagesToWeChat(){
        // Shares the files from the last type 1 save, or an empty list if none has run or the last
        // one hit a failed URL.
        this.requestPermission(granted -> shareImages(mFilesToShare));
    }

    @ReactMethod
    public void shareInfoToWeiXin(ReadableMap map){
        // Only type 1 sends a message; any other type value does nothing.
        int type = map.getInt("type");
        String text = map.getString("text");
       if (type == 1) {
           sendWechatTextMessage(text);
       }
    }
    @ReactMethod
    public void shareGoodDetail(ReadableMap readableMap){
        if (getActivity() == null){
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // The mini program id comes from Constants, and routePath picks the page to open in its
        // release build.
        req.userName = Constants.MEI_JIA_YOU_XIANG_MINI_PROGRAM_ID;
        req.path = readableMap.getString("routePath");
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }
    @ReactMethod
    public void shareMiniProgramToWechatFriend(ReadableMap readableMap){
        String imgUrl = readableMap.getString("imgUrl");


        final WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();

        miniProgramObj.userName = Constants.MEI_JIA_YOU_XIANG_MINI_PROGRAM_ID;     // 小程序原数id
        miniProgramObj.path = readableMap.getString("routePath");   //小程序页面路径

        miniProgramObj.webpageUrl = "https://www.shop.example";  //兼容低版本的网页链接

        final WXMediaMessage mediaMessage = new WXMediaMessage(miniProgramObj);
        mediaMessage.title = readableMap.getString("title");              //小程序消息title
        mediaMessage.description = readableMap.getString("desc");        //小程序消息desc

        // The chat-session scene is set now, but the message is attached only once the thumbnail
        // bytes arrive, so the request is sent from the download thread.
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // The callback runs on the worker thread with either the downloaded image or the fallback
        // icon. If the activity was gone when the download began, it never runs and nothing is
        // sent.
        downloadImage(imgUrl, imageBytes -> {
            // downloadImage hands on only bytes that decode to an image.
            Bitmap defaultBm = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);


            // 利用bitmap生成缩略图
            mediaMessage.thumbData = bmpToByteArray(defaultBm);
            req.message = mediaMessage;
            Constants.api.sendReq(req);
        });
    }


    @ReactMethod
    public void authorizeWX(){
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        // Uses the shared Constants.api instance, while shareGoodDetail creates its own API
        // object.
        Constants.api.sendReq(req);
    }
    @ReactMethod
    public void callPhone(String virtualCallPhone){
        // ACTION_DIAL only opens the dialer with the number filled in, so it does not place the
        // call.
        Intent it = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + virtualCallPhone));
        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an Activity.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getReactApplicationContext().startActivity(it);
    }




    /**
     * 保存图片到SDcard
     * @param imgUrls
     * @param base64
     * @param type
     */
    private void saveImgWithUrl(final ReadableArray imgUrls, final String base64, final int type) {
        Log.d("MyTag"," type "+type+" base64 "+base64);
        final ArrayList list = imgUrls.toArrayList();
        for(Object o : list){
           Log.d("MyTag","o "+o.toString());
        }
        // Type 1 saves and stores the files for a later share, type 2 saves and shares at once,
        // type 3 saves the URLs only, and type 4 saves the base64 image only. Any other value does
        // nothing. Each case runs on its own thread.
        switch (type) {
            case 1:
                // 张图片分发
                new Thread(){
                    @Override
                    public void run() {
                        // Clearing first keeps files from an earlier batch out of this one. For
                        // example, two URLs give three entries: the base64 file, then URL one,
                        // then URL two.
                        mFilesToShare.clear();
                        File base64ToFile = FileUtil.saveBase64ToFile(base64);
                        mFilesToShare.add(base64ToFile);
                        for (Object str : list) {
                            File file = FileUtil.saveImageToSdCard(str.toString());
                            // At the first failed URL, the event reports save=0, the list is
                            // emptied so shareImagesToWeChat has nothing to share, a failure toast
                            // is shown and the remaining URLs are skipped.
                            if (file == null) {
                                sendEvent(type,0);
                                mFilesToShare.clear();
                                toastSaveOnWorkerThread(false);
                                return;
                            }
                            mFilesToShare.add(file);
                        }
                        // Sent only after every URL has been saved, with save=1.
                        sendEvent(type,1);
                        toastSaveOnWorkerThread(true);
                    }
                }.start();


                break;
            // 分享微信好友
            case 2:

                new Thread(){
                    @Override
                    public void run() {
                        // Unlike type 1, failed saves are skipped and the rest are still shared,
                        // with no event or toast. For example, a base64 image plus three URLs of
                        // which one fails shares three files.
                        List<File> list1 = new ArrayList<>();
                        File base64ToFile = FileUtil.saveBase64ToFile(base64);
                        if (base64ToFile != null){
                            list1.add(base64ToFile);
                        }
                        for (Object str : list) {
                            File file = FileUtil.saveImageToSdCard(str.toString());
                            if (file != null){
                                list1.add(file);
                            }
                        }
                        shareImages(list1);
                    }
                }.start();

                break;

            // 多张图片下载
            case 3:
                new Thread(){
                    @Override
                    public void run() {
                        // Stops at the first failure with a failure toast, and files saved before
                        // it are kept. Nothing is collected for sharing.
                        for (Object str : list) {
                            File file = FileUtil.saveImageToSdCard(str.toString());
                            if (file == null) {
                                toastSaveOnWorkerThread(false);
                                return;
                            }
                        }
                        toastSaveOnWorkerThread(true);
                    }
                }.start();

                break;

            // 单张base64图片下载
            case 4:
                new Thread(){
                    @Override
                    public void run() {
                        File file = FileUtil.saveBase64ToFile(base64);
                        // Only success produces a toast; a failed save is silent.
                        if (file != null){
                            toastSaveOnWorkerThread(true);
                        }
                    }
                }.start();

                break;
        }


    }

    /**
     * 文件分享
     * @param images
     */
    private void shareImages(List<File> images) {
        if (getActivity() == null) {
            return;
        }
        try {
            // 停止dialog对话框
            RNDialogModule dialogModule = getReactApplicationContext().getNativeModule(RNDialogModule.class);
            dialogModule.stopLoadingImmediately();

            Intent shareIntent = new Intent();
            ArrayList<Uri> list = new ArrayList();
            // Building the URIs from a copy means later changes to the list passed in do not
            // affect this share.
            List<File> listF = new ArrayList<>(images);
            Activity activity = getActivity();


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                for (File file: listF) {
                    list.add(FileUtil.getImageContentUri(activity,file));
                }

            } else {
                for (File file: listF) {
                    list.add(Uri.fromFile(file));
                }
            }
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.setType("image/*");
            // These grant flags let the app chosen from the chooser open the URIs.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, list);

            // Any exception is printed and swallowed, so JavaScript gets no failure signal from a
            // share.
            activity.startActivity(Intent.createChooser(shareIntent, "Share"));
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 发送微信文本信息
     */
    private void sendWechatTextMessage(String text) {
        // 初始化一个 WXTextObject 对象，填写分享的文本内容
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;

        // 用 WXTextObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        // 发送文本类型的消息时，title 字段不起作用
        msg.title = "Will be ignored";
        msg.description = text;

        // 构造一个 Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // WXSceneSession targets a single chat.
        req.scene = SendMessageToWX.Req.WXSceneSession;

        // 调用 api 接口，发送数据到微信
        Constants.api.sendReq(req);
   }

    // 按短边裁剪为正方形，压缩为JPEG字节数组
    private static byte[] bmpToByteArray(Bitmap image) {
        int width;
        int height;
        // The square's side is the shorter dimension. A 300x200 image gives 200 and is drawn from
        // its top-left corner, so its rightmost 100 columns are cut.
        if(image.getHeight()>image.getWidth()){
            width = image.getWidth();
            height = image.getWidth();
        }else{
            width = image.getHeight();
            height = image.getHeight();
        }
        // RGB_565 keeps no alpha, which JPEG cannot store anyway.
        Bitmap square = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(square);
        while (true) {
            canvas.drawBitmap(image, new Rect(0, 0, width, height), new Rect(0, 0, width, height), null);
            // The input bitmap is recycled here, so callers must not use it after this call.
            image.recycle();

            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // Quality 10 keeps the thumbnail bytes small. The square bitmap is freed right after
            // encoding.
            square.compress(Bitmap.CompressFormat.JPEG,  10, output);
            square.recycle();
            byte[] result = output.toByteArray();
            try {
                output.close();
                return result;
            } catch (Exception e) {
                width = image.getHeight();
                height = image.getHeight();
            }
        }
    }

    /**
     * Fetches an image on a new thread and passes its raw bytes to the listener once.
     */
    private void downloadImage(String downloadUrl, OnDownloadImageSuccessListener listener) {
        new Thread() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                // Fallback bytes are built first from the launcher icon scaled to 200x200, so they
                // are ready for any failure below.
                Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.icon_launcher);
                Bitmap defaultBm = Bitmap.createScaledBitmap(bitmap,200,200,true);
                bitmap.recycle();
                byte[] defaultByteArray =  bmpToByteArray(defaultBm);
                HttpURLConnection mHttpConnection;
                InputStream mInputStream;
                try {
                    URL httpUrl = new URL(downloadUrl);
                    mHttpConnection = (HttpURLConnection) httpUrl.openConnection();
                    // A 5 second limit on both connecting and reading sends a slow server to the
                    // fallback instead of hanging the thread.
                    mHttpConnection.setConnectTimeout(5000);
                    mHttpConnection.setReadTimeout(5000);
                    mHttpConnection.setDoInput(true);
                    mHttpConnection.setUseCaches(false);

                    mInputStream = mHttpConnection.getInputStream();
                    // The whole response body is read into memory before it is checked.
                    byte[] bytes = ByteStreams.toByteArray(mInputStream);
                    mInputStream.close();

                    // An empty body, or one that is not an image, also falls through to the
                    // fallback icon bytes.
                    if (bytes.length > 0 && BitmapFactory.decodeByteArray(bytes, 0, bytes.length) != null) {
                       listener.onSuccess(bytes);
                       return;
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The listener is always called exactly once: with the downloaded bytes, or with
                // the fallback bytes after an error or a body that is empty or not an image. The
                // only exception is when the activity was gone at the start, and then it is never
                // called.
                listener.onSuccess(defaultByteArray);

            }
        }.start();
    }

    /**
     * onSuccess is called on the download thread, not on the main thread.
     */
    interface OnDownloadImageSuccessListener {
        void onSuccess(byte[] imageBytes);
    }

    /**
     * Emits "SaveAndShareImage" with a payload shaped like {data: {type, down: 1, save: s}}, where
     * s is 1 for success and 0 for failure.
     */
    private void sendEvent(final int type, final int s) {
        WritableMap downMap = Arguments.createMap();
        downMap.putInt("type",type);
        downMap.putInt("down",1);
        downMap.putInt("save",s);

        WritableMap hashMap = Arguments.createMap();
        hashMap.putMap("data",downMap);

        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("SaveAndShareImage", hashMap);
    }


    private void toastSaveOnWorkerThread(final boolean s) {
        // Toasts must be shown on the main thread, so the message is posted to the main looper.
        // Worker threads can therefore call this method. It does nothing if the activity is gone
        // when the post runs.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                    if (getActivity() == null) {
                        return;
                    }
                String text = s ? "保存成功" : "保存失败";
                Toast.makeText(getActivity(),text,Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void requestPermission(PermissionUtil.PermissionGranted callback) {
        if (getActivity() == null) {
            return;
        }
        // The storage group is what the save and share paths request. If there is no activity,
        // the callback never runs.
        new PermissionUtil(getActivity())
                .addPermission(PermissionUtil.GROUP_STORAGE)
                .request(callback);
    }
}
