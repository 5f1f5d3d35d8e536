/*
 * Receives JPush broadcasts and branches on the intent action. A registration id is sent to the
 * backend, and a custom message on the print channel becomes a print job. A displayed notification
 * on an order or printer channel is cached by its message id and announced on the event bus, and
 * opening a notification looks up that cached payload and acts on it. NotificationHandler's static
 * map and its single pending task are the state shared between these broadcasts, so an open is
 * acted on only if a receive with the same message id came first.
 */
package com.telbevik.lsez.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.telbevik.lsez.app.BaseApplication;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.utils.LogUtils;
import com.telbevik.lsez.common.utils.PrintTools;
import com.telbevik.lsez.common.utils.eventbus.EventUtils;
import com.telbevik.lsez.common.utils.eventbus.NotificationEvent;
import com.telbevik.lsez.common.utils.eventbus.PrinterChangeEvent;
import com.telbevik.lsez.common.utils.eventbus.ReceiveOrderJumpEvent;
import com.telbevik.lsez.mine.bean.PrinterChangeBean;
import com.telbevik.lsez.mine.printcontent.ToPrintUtils;
import com.telbevik.lsez.order.bean.ReceiveOrderBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 自定义消息推送接收器，用于接收自定义消息和通知
 */
public class JPushReceiver extends BroadcastReceiver {
  public static final String TAG = "JPushReceiver";

  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    Bundle bundle = intent.getExtras();
    LogUtils.e("push action " + action + "\n\n"
        + bundle.getString("cn.jpush.android.EXTRA") + "\n\n"
        + bundle.toString() + "\n\n"
        + intent.toString()
    );
    // The message id is the key that ties a NOTIFICATION_RECEIVED broadcast to the later
    // NOTIFICATION_OPENED one for the same notification.
    String msgid = bundle.getString("cn.jpush.android.MSG_ID");
    if ("cn.jpush.android.intent.REGISTRATION".equals(action)) {
      String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
      LogUtils.e("receive regId callback " + regId);
      NotificationHandler.bindJPush(regId);
    } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(action)) {
      String message = bundle.getString("cn.jpush.android.MESSAGE");
      try {
        Gson gson = new Gson();
        // Parse errors, or a message without the expected keys, throw and are logged in the catch
        // below, and the message is dropped; channels other than print_notice are ignored.
        NotificationInfo info = gson.fromJson(message, NotificationInfo.class);
        LogUtils.e("Notification data is :\n" +message);
        if(PRINT_NOTICE.equals(info.channel)) {
          NotificationHandler.print(info);
        }
      } catch (Exception e) {
        LogUtils.e(e);
      }

    } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(action)) {
      int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
      String content = notifactionId + "_" + bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE") + "_" + bundle.getString("cn.jpush.android.ALERT");
      LogUtils.e("ReceiveMessageEvent:" + action + "_" + content);
      String datereceived = bundle.getString("cn.jpush.android.EXTRA");
      // Without extras nothing is cached, so opening this notification later finds no entry and
      // does nothing.
      if (TextUtils.isEmpty(datereceived)) {
        System.out.println("======>datereceived is null");
        return;
      }

      LogUtils.e("Notification===========>" + datereceived);

      try {
        Gson gson = new Gson();
        NotificationInfo info = gson.fromJson(datereceived, NotificationInfo.class);
        if (APP_NOTICE.equals(info.channel)
            || APP_ELM_NOTICE.equals(info.channel)) {
          // Only the first payload per message id is kept; a repeated broadcast with the same id
          // does not overwrite it but still posts another event.
          if (NotificationHandler.notificationDatas.get(msgid) == null) {
            NotificationHandler.notificationDatas.put(msgid, info);
          }
          ReceiveOrderBean receiveOrderBean = new ReceiveOrderBean();
          // A missing type, store_id or order_no key throws here after the payload has been
          // cached, so the event is skipped and the error is only logged.
          receiveOrderBean.setType(info.msg.get("type").getAsString());
          receiveOrderBean.setStore_id(info.msg.get("store_id").getAsInt());
          receiveOrderBean.setOrder_no(info.msg.get("order_no").getAsString());
          NotificationEvent notificationEvent = new NotificationEvent(receiveOrderBean);
          EventUtils.post(notificationEvent);
        } else if (APP_PRINTER_NOTICE.equals(info.channel)) {
          if (NotificationHandler.notificationDatas.get(msgid) == null) {
            NotificationHandler.notificationDatas.put(msgid, info);
          }
          String type = info.msg.get("type").getAsString();
          // Printer-channel notifications of any other type are cached but post no event.
          if (SWITCH_PRINTER_LINK.equals(type)) { //打印机重连消息
            PrinterChangeBean printerChangeBean = new PrinterChangeBean();
            printerChangeBean.setType(SWITCH_PRINTER_LINK);
            PrinterChangeEvent printerChangeEvent = new PrinterChangeEvent(printerChangeBean);
            EventUtils.post(printerChangeEvent);
          }
        }
      } catch (Exception e) {
        LogUtils.e(e);
      }
    } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(action)) {
      if (NotificationHandler.notificationDatas.containsKey(msgid)) {
        // 跳转指定界面
        NotificationHandler.handle(context, msgid);
      }
    }
  }

  public static class NotificationHandler {
    /**
     * Keyed by JPush message id: filled when a notification is received and read when it is
     * opened.
     */
    private static Map<String, NotificationInfo> notificationDatas = new HashMap<>();
    private static Map<String, Integer> notificationIds = new HashMap<>();
    /**
     * Holds at most one deferred action; a second handle call before it runs replaces the first.
     */
    private static Runnable pendingTask;
    public static int index = 0;

    public static void bindJPush(String regId) {
      LogUtils.e("registrationID " + regId);
      if (TextUtils.isEmpty(regId)
          || UserModelManager.getInstance().getStoreInfo() == null) {
        return;
      }
      // The request is subscribed with no callbacks, so its result and any error are not handled
      // here.
      NetworkObserver.on(NetProvider.getInstance()
          .creatApiService()
          .bindJPush(new APIService.JPushBindParam(regId, "jpush"))
      ).subscribe();
    }

    private static void handle(Context context, String msgId) {

      // The lambda looks up the cached payload when it runs, not when handle is called.
      pendingTask = () -> {
        NotificationInfo info = notificationDatas.get(msgId);
        notificationDatas.put(msgId, info);

        // Printer reconnect notifications carry only a type and do not open an order screen.
        if (!SWITCH_PRINTER_LINK.equals(info.msg.get("type").getAsString())) {
          ReceiveOrderBean receiveOrderBean = new ReceiveOrderBean();
          receiveOrderBean.setType(info.msg.get("type").getAsString());
          receiveOrderBean.setStore_id(info.msg.get("store_id").getAsInt());
          receiveOrderBean.setOrder_no(info.msg.get("order_no").getAsString());
          ReceiveOrderJumpEvent receiveOrderJumpEvent = new ReceiveOrderJumpEvent(receiveOrderBean);
          EventUtils.post(receiveOrderJumpEvent);
        }
        SensorsDataAutoTrackHelper.trackTabHost(msgId);
      };
      // When the app is not alive, the launch activity is started with CLEAR_TOP and the task
      // stays pending until execPendingTask is called.
      if (BaseApplication.getInstance().isAppAlive()) {
        execPendingTask();
      } else {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(BaseApplication.getInstance().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
      }
    }

    public static void execPendingTask() {
      // Clearing after running makes each pending task run at most once; calling this with nothing
      // pending does nothing.
      if (pendingTask != null) {
        pendingTask.run();
        pendingTask = null;
      }
    }

    /**
     * 推单打印
     */
    public static synchronized void print(NotificationInfo info) {
      JsonElement jsonData = info.msg.get("data");
      PrintData printData = new Gson().fromJson(jsonData, PrintData.class);
      JsonElement jsonParams = info.msg.get("params");

      // params is expected to be a JSON string and is passed on unparsed; an object or array here
      // makes getAsString throw.
      String params = jsonParams.getAsString();

      PrintTools.PrintData data = new PrintTools.PrintData();
      data.printer_id = printData.printer_id;
      data.params = params;
      data.store_name = printData.store_name;
      data.u_t = printData.u_t;
      data.operator_name = printData.operator_name;
      data.pull_type = printData.pull_type;
      // A pull_type of "instruction" hands the data to ToPrintUtils, and "message" queues it and
      // starts printing; any other value, including null, drops the job.
      if (PRINT_INSTRUCTION.equals(printData.pull_type)){
        ToPrintUtils.getInstance().getInstruct(data);
      }else if(PRINT_NORMAL.equals(printData.pull_type)) {
        try {
          // The job is put on the shared queue before print() is invoked.
          PrintTools.queue.put(data);
          PrintTools.print();
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * These channel names are compared with NotificationInfo.channel; PRINT_NORMAL and
   * PRINT_INSTRUCTION are compared with PrintData.pull_type instead.
   */
  private static final String PRINT_NOTICE = "print_notice";
  private static final String APP_NOTICE = "app_notice";
  private static final String APP_ELM_NOTICE = "app_ele_notice";
  private static final String APP_PRINTER_NOTICE = "app_printer_notice";
  private static final String PRINT_NORMAL = "message";
  private static final String PRINT_INSTRUCTION = "instruction";
  private static final String SWITCH_PRINTER_LINK = "SWITCH_PRINTER_LINK"; //判断打印机是否重连

  /**
   * Gson fills these fields by matching JSON keys to field names; msg stays as raw JsonElements so
   * each branch reads only the keys it needs.
   */
  private class NotificationInfo {
    private String channel;
    private String title;
    private int builder_id;
    private Map<String, JsonElement> msg;
  }

  /**
   * Mirrors the "data" object of a print_notice message, which Gson parses in print.
   */
  class PrintData {
    private String printer_id;
    private String u_t;
    private String store_name;
    private String operator_name;
    private String pull_type;
    private int rule;
  }

  class PrintBody {
    private List<DishDetail> detail_info;
    private String real_amount;
    private String order_no;
    private String store_table_name;
    private String order_desc;
    private String pay_time;
    private String order_discount;
    private String people_num;
    private String pickup_num;
    private String c_t;
    private String waiter_name;
    private String total_price;
    /**
     * A LinkedHashMap keeps the entries in the order Gson reads them from the JSON.
     */
    private LinkedHashMap<String, String> trans;
  }

  class DishDetail {
    private String sku_name;
    private String num;
    private String price;
    private String show_amount;
    private String sale_unit_name;
    /**
     * The same ordered map as in PrintBody, holding the dish's tags.
     */
    private LinkedHashMap<String, String> tags;
  }


  /**
   * Three ticket kinds, each carrying a display label in desc.
   */
  enum PrintType {
    kitchen("制作单"),
    checkout("结账单"),
    review("客看单");
    String desc;
    PrintType(String s) {
      desc = s;
    }
  }
}
