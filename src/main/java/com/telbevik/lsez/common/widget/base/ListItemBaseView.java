package com.telbevik.lsez.common.widget.base;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.telbevik.lsez.common.base.IPage;

/**
 * Base of the app's item views and widgets. It inflates {@link #getInflateResId()} into itself
 * (keeping the data binding in {@link #binding} when the layout has one), then calls
 * {@link #onInit(AttributeSet)}; {@link #setData(Object)} stores the item and redraws it through
 * {@link #updateView(Object)}.
 *
 * @param <D> the item shown
 * @param <B> the binding of the inflated layout
 */
public abstract class ListItemBaseView<D, B extends ViewDataBinding> extends FrameLayout {

    /**
     * Corner radius of {@link #loadRoundPic}, in dp.
     */
    private static final int ROUND_RADIUS_DP = 4;

    protected B binding;
    private D data;
    private IPage page;
    private int position;

    /**
     * One listener shared by all registered views; it hands on the clicked view's id.
     */
    private final OnClickListener mRegisteredClickListener = v -> clicked(v.getId());

    public ListItemBaseView(Context context) {
        this(context, null);
    }

    public ListItemBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListItemBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Null when the layout is not a data binding layout; its views are added all the same.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), getInflateResId(), this, true);
        onInit(attrs);
    }

    /**
     * Runs once at the end of construction, after the layout is inflated. attrs is null when the
     * view is built from code. Subclass field initialisers have not run yet at this point.
     */
    protected void onInit(AttributeSet attrs) {
    }

    @LayoutRes
    protected abstract int getInflateResId();

    /**
     * Shows data, which is never null here.
     */
    protected abstract void updateView(D data);

    /**
     * Receives the id of a view registered with {@link #registerOnClickListener(int...)}.
     */
    protected void clicked(int viewId) {
    }

    /**
     * Routes clicks on the views with these ids to {@link #clicked(int)}; ids not in the layout are
     * skipped.
     */
    protected void registerOnClickListener(int... ids) {
        for (int id : ids) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(mRegisteredClickListener);
            }
        }
    }

    public void setData(D data) {
        // The item is stored even when null. updateView is then skipped, so the views keep what
        // they showed last.
        this.data = data;
        if (data != null) {
            updateView(data);
        }
    }

    public D getData() {
        return data;
    }

    public void setPage(IPage page) {
        this.page = page;
    }

    public IPage getPage() {
        return page;
    }

    /**
     * Position of the item in its list, set by the list before {@link #setData(Object)}.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    /**
     * For widgets that start activities; the host page forwards its results here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected void loadPic(ImageView imageView, String url) {
        // An empty url clears the image, so a recycled row does not keep the previous item's
        // picture.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(null);
            return;
        }
        // Glide.with(imageView) ties the load to the view, and into replaces any earlier load into
        // the same view.
        Glide.with(imageView).load(url).into(imageView);
    }

    protected void loadRoundPic(ImageView imageView, String url) {
        loadRoundPic(imageView, url, 0);
    }

    /**
     * Loads url cropped to the view with rounded corners; placeholder (0 for none) shows while
     * loading, on failure and for an empty url.
     */
    protected void loadRoundPic(ImageView imageView, String url, @DrawableRes int placeholder) {
        if (TextUtils.isEmpty(url)) {
            if (placeholder != 0) {
                imageView.setImageResource(placeholder);
            } else {
                imageView.setImageDrawable(null);
            }
            return;
        }
        // 4 dp in whole pixels, rounded: at density 3 that is 12 px.
        int radius = (int) (ROUND_RADIUS_DP * getResources().getDisplayMetrics().density + 0.5f);
        // Crops first, so the corners are cut at the view's edges and not at the image's.
        RequestOptions options = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radius));
        if (placeholder != 0) {
            // The same drawable also stands in when the load fails.
            options = options.placeholder(placeholder).error(placeholder);
        }
        Glide.with(imageView).load(url).apply(options).into(imageView);
    }
}
