/*
 * Holds typed references to the views of the activity_shop_message layout and the static entry
 * points that create them. Each public final field points at one view in the inflated tree and is
 * set once, by the protected constructor. The inflate overloads inflate the layout through
 * DataBindingUtil, and the bind overloads wrap a view that is already inflated. Both cast the
 * result back to this type. Every overload without a DataBindingComponent forwards to its sibling
 * with DataBindingUtil.getDefaultComponent(). The class is abstract, so instances come from a
 * concrete subclass such as ActivityShopMessageBindingImpl, which looks up the views and passes
 * them in.
 */
package com.telbevik.lsez.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbevik.lsez.R;
import com.telbevik.lsez.common.widget.ColorTextView;
import com.telbevik.lsez.common.widget.CommonTitleView;
import com.telbevik.lsez.common.widget.CustomEditText;

public abstract class ActivityShopMessageBinding extends ViewDataBinding {
    /**
     * Each field's type must match the widget class in the layout, because the subclass casts
     * every looked-up view to it; changing a view's class in the XML without changing the type
     * here fails with a ClassCastException when the binding is built.
     */
    @NonNull
    public final ColorTextView address;
    @NonNull
    public final TextView addressR;
    @NonNull
    public final TextView camera;
    @NonNull
    public final TextView cameraEnv;
    @NonNull
    public final CheckBox cbSelect;
    @NonNull
    public final CustomEditText contactsName;
    @NonNull
    public final EditText contactsPhone;
    @NonNull
    public final EditText detailAdress;
    @NonNull
    public final TextView detailAdress1;
    @NonNull
    public final RelativeLayout headPhoto;
    @NonNull
    public final ImageView ivShopPhoto;
    @NonNull
    public final ImageView ivheadPhoto;
    @NonNull
    public final RelativeLayout rlyAddress;
    @NonNull
    public final RelativeLayout rlyDetailAdress;
    @NonNull
    public final RelativeLayout rlyTvPhoto;
    @NonNull
    public final EditText servicePhone;
    @NonNull
    public final EditText shopName;
    @NonNull
    public final TextView shopName1;
    @NonNull
    public final RelativeLayout shopPhoto;
    @NonNull
    public final CommonTitleView toolbar;
    @NonNull
    public final TextView tvAgreement;
    @NonNull
    public final TextView tvPhot;
    @NonNull
    public final TextView tvPhoto;
    @NonNull
    public final Button tvSave;

    /**
     * Stores the views in declaration order; localFieldCount goes straight to ViewDataBinding as
     * the number of observed local fields, and the shown subclass passes 0. Many parameters share
     * a type (for example, nine are TextView), so a swapped argument still compiles but points a
     * field at the wrong view.
     */
    protected ActivityShopMessageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                         ColorTextView address, TextView addressR, TextView camera, TextView cameraEnv, CheckBox cbSelect, CustomEditText contactsName, EditText contactsPhone, EditText detailAdress, TextView detailAdress1, RelativeLayout headPhoto, ImageView ivShopPhoto, ImageView ivheadPhoto, RelativeLayout rlyAddress, RelativeLayout rlyDetailAdress, RelativeLayout rlyTvPhoto, EditText servicePhone, EditText shopName, TextView shopName1, RelativeLayout shopPhoto, CommonTitleView toolbar, TextView tvAgreement, TextView tvPhot, TextView tvPhoto, Button tvSave) {
        super(bindingComponent, root, localFieldCount);
        this.address = address;
        this.addressR = addressR;
        this.camera = camera;
        this.cameraEnv = cameraEnv;
        this.cbSelect = cbSelect;
        this.contactsName = contactsName;
        this.contactsPhone = contactsPhone;
        this.detailAdress = detailAdress;
        this.detailAdress1 = detailAdress1;
        this.headPhoto = headPhoto;
        this.ivShopPhoto = ivShopPhoto;
        this.ivheadPhoto = ivheadPhoto;
        this.rlyAddress = rlyAddress;
        this.rlyDetailAdress = rlyDetailAdress;
        this.rlyTvPhoto = rlyTvPhoto;
        this.servicePhone = servicePhone;
        this.shopName = shopName;
        this.shopName1 = shopName1;
        this.shopPhoto = shopPhoto;
        this.toolbar = toolbar;
        this.tvAgreement = tvAgreement;
        this.tvPhot = tvPhot;
        this.tvPhoto = tvPhoto;
        this.tvSave = tvSave;
    }

    /**
     * With attachToRoot true the new tree is added to root; with false, root only supplies layout
     * parameters, as with LayoutInflater.
     */
    @NonNull
    public static ActivityShopMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShopMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because R.layout.activity_shop_message is mapped to a subclass of this
        // type.
        return (ActivityShopMessageBinding)DataBindingUtil.inflate(inflater, R.layout.activity_shop_message, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityShopMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless variant: the tree is inflated with a null root and attachToRoot false, so it
        // gets no parent layout parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShopMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityShopMessageBinding)DataBindingUtil.inflate(inflater, R.layout.activity_shop_message, null, false, bindingComponent);
    }
    /**
     * view should be the root of a tree inflated from activity_shop_message, or the cast below
     * fails.
     */
    public static ActivityShopMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityShopMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // ViewDataBinding.bind looks the binding up by layout id for this view; the result is cast
        // to this type.
        return (ActivityShopMessageBinding)bind(bindingComponent, view, R.layout.activity_shop_message);
    }
}
