/*
 * List-item widget that shows a bonus entry, with a scrolling message line and a picture. It stays
 * hidden until setPage triggers loadData. loadData fetches bonus info, passes a successful result
 * to setData and makes the widget visible. updateView, the base-class render hook, fills the
 * message view and the image. A click opens the award URL in the web-view page. The message view's
 * tag tracks whether auto-scroll is running, so scrolling starts only once across updates.
 */
package com.telbevik.lsez.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.TranslateAnimation;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.base.IPage;
import com.telbevik.lsez.common.config.UserModelManager;
import com.telbevik.lsez.common.network.APIService;
import com.telbevik.lsez.common.network.NetProvider;
import com.telbevik.lsez.common.network.NetworkObserver;
import com.telbevik.lsez.common.network.bean.BonusInfo;
import com.telbevik.lsez.common.widget.base.ListItemBaseView;
import com.telbevik.lsez.databinding.WidgetBonusEntryBinding;
import com.telbevik.lsez.html.WebViewActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 红包入口
 */
public class BonusEntryWidget extends ListItemBaseView<BonusInfo, WidgetBonusEntryBinding> {
    private APIService apiService = NetProvider.getInstance().creatApiService();
    private TranslateAnimation animationIn;
    private TranslateAnimation animationOut;
    private int remainIndex = 0;
    private boolean init = true;
    private int retryTimes = 0;

    public BonusEntryWidget(Context context) {
        super(context);
    }

    public BonusEntryWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BonusEntryWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInit(AttributeSet attrs) {
        super.onInit(attrs);
        // Starts hidden. Within this class, only a successful loadData response makes the widget
        // visible, so a failed or empty fetch shows nothing.
        setVisibility(GONE);
        binding.msg.setText(12, 0, 0xFFCF4235, 20);
        binding.msg.setTextStillTime(3000);
        binding.msg.setAnimTime(1000);

        // With no data, a toast appears. Otherwise the award URL is stored on the shared webView
        // PageName's pageParam before that page starts, so the parameter must be set first.
        this.setOnClickListener(v -> {
            if (getData() == null) {
                getPage().showToast("暂无数据");
            } else {
                IPage.PageName.webView.pageParam = new WebViewActivity.PageParams(getData().getAward_url());
                getPage().appStartPage(IPage.PageName.webView);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    protected int getInflateResId() {
        return R.layout.widget_bonus_entry;
    }

    @Override
    public void setPage(IPage page) {
        super.setPage(page);
        // Loading waits until a page is attached, because updateView and the click handler both
        // call getPage().
        loadData();
    }

    int testCount = 0;

    @Override
    protected void updateView(BonusInfo data) {
        // Once the hosting page is destroyed, scrolling stops and nothing is rendered, so a late
        // response does not drive a dead view.
        if (getPage().getPageState() == IPage.PageStatus.destroy) {
            binding.msg.stopAutoScroll();
            return;
        }
        if (data.getList() != null && data.getList().size() > 0) {
            binding.msg.setTextList(data.getList());
            binding.msg.setVisibility(VISIBLE);
            // The tag acts as a Boolean flag meaning "auto-scroll running". Null or false starts
            // scrolling and sets the flag to true. A later non-empty list then only replaces the
            // text list without restarting the scroll.
            if (binding.msg.getTag() == null || !(boolean) binding.msg.getTag()) {
                binding.msg.startAutoScroll();
                binding.msg.setTag(true);
            }
        } else {
            // Clearing the flag lets the next non-empty list start scrolling again.
            binding.msg.setTag(false);
            binding.msg.stopAutoScroll();
            binding.msg.setVisibility(GONE);
        }

        // The picture loads in both branches, even when the message list is empty.
        loadPic(binding.image, data.getActivity_pic());
    }

    public void loadData() {
        // When the user model turns off the red bag, no request is sent and the widget stays
        // hidden.
        if (!UserModelManager.getInstance().isShowRedBag()) {
            setVisibility(GONE);
            return;
        }
        // Results arrive on the Android main thread because the subscriber changes view
        // visibility. Success means ret == 1 with non-null data; any other response hides the
        // widget.
        NetworkObserver.on(apiService.getBonusInfo())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getRet() == 1 && response.getData() != null) {
                        setData(response.getData());
                        this.setVisibility(VISIBLE);
                    } else {
                        this.setVisibility(GONE);
                    }
                });
    }
}
