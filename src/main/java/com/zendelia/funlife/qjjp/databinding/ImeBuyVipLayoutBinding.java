/*
 * Binds the views of the R.layout.ime_buy_vip_layout resource to typed fields so callers can reach
 * them without repeated lookups. A caller gets an instance in one of two ways: from inflate, which
 * builds the view tree and hands its root to bind, or from bind directly on a tree it already has.
 * bind looks up every required child ID in a fixed order. Only when all of them are found does it
 * run the private constructor, which stores each reference once in a final field. The first absent
 * ID ends the lookup and surfaces as a NullPointerException naming that ID.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.zendelia.funlife.qjjp.R;
import com.zendelia.miraclekeyboard.inputmethod.ui.CountdownViewOrange;

/**
 * Holds one reference per required view. The root is kept private and returned by getRoot, while
 * each child is exposed as a public final field.
 */
public final class ImeBuyVipLayoutBinding implements ViewBinding {
    /**
     * Typed as ShapeConstraintLayout rather than View because bind casts the root it receives to
     * that class, and getRoot returns it with the same type.
     */
    @NonNull
    private final ShapeConstraintLayout rootView;

    /**
     * Every public field below is non-null on any instance, because the only constructor is
     * private and bind calls it only after every lookup has returned a view.
     */
    @NonNull
    public final CheckBox cbProtocol;

    @NonNull
    public final ConstraintLayout clIntercept;

    @NonNull
    public final ConstraintLayout clInterceptAnim;

    @NonNull
    public final CountdownViewOrange countDownView;

    /**
     * A ConstraintLayout Group draws nothing of its own; changing its visibility or elevation
     * applies to the views listed in its referenced IDs in the layout.
     */
    @NonNull
    public final Group groupRed;

    @NonNull
    public final ImageView heng;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivCouponBg;

    @NonNull
    public final ImageView ivInterceptClose;

    @NonNull
    public final ImageView ivPay;

    @NonNull
    public final ImageView ivProtocol;

    @NonNull
    public final ImageView ivSkuBg;

    @NonNull
    public final ImageView ivTop;

    @NonNull
    public final ShapeTextView llBuyBtn;

    @NonNull
    public final LinearLayout llProtocol;

    @NonNull
    public final RadioGroup payGroup;

    @NonNull
    public final RadioGroup payGroup2;

    @NonNull
    public final RadioButton rbAli;

    @NonNull
    public final RadioButton rbAli2;

    @NonNull
    public final RadioButton rbWechat;

    @NonNull
    public final RadioButton rbWechat2;

    /**
     * Only the view is looked up here and no adapter or layout manager is set, so it lists nothing
     * until a caller attaches them.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView redBg;

    @NonNull
    public final ImageView redOpen;

    /**
     * A Space widget takes up room in the layout without drawing anything.
     */
    @NonNull
    public final Space space;

    @NonNull
    public final TextView textDiscount;

    /**
     * A ShapeTextView that is part of this layout's tree, not an android.widget.Toast, so it is
     * shown and hidden like any other child view.
     */
    @NonNull
    public final ShapeTextView toast;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tvCoupon;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvOriginPrice;

    @NonNull
    public final TextView tvPayPrice;

    @NonNull
    public final TextView tvProtocol;

    @NonNull
    public final TextView tvProtocol2;

    @NonNull
    public final TextView tvSkuDes;

    @NonNull
    public final TextView tvVipMark;

    /**
     * Private, so bind is the only way to build an instance. It only copies each already-checked
     * reference into its final field and does no lookups or checks of its own.
     */
    private ImeBuyVipLayoutBinding(@NonNull ShapeConstraintLayout rootView,
            @NonNull CheckBox cbProtocol, @NonNull ConstraintLayout clIntercept,
            @NonNull ConstraintLayout clInterceptAnim, @NonNull CountdownViewOrange countDownView,
            @NonNull Group groupRed, @NonNull ImageView heng, @NonNull ImageView ivClose,
            @NonNull ImageView ivCouponBg, @NonNull ImageView ivInterceptClose,
            @NonNull ImageView ivPay, @NonNull ImageView ivProtocol, @NonNull ImageView ivSkuBg,
            @NonNull ImageView ivTop, @NonNull ShapeTextView llBuyBtn,
            @NonNull LinearLayout llProtocol, @NonNull RadioGroup payGroup,
            @NonNull RadioGroup payGroup2, @NonNull RadioButton rbAli, @NonNull RadioButton rbAli2,
            @NonNull RadioButton rbWechat, @NonNull RadioButton rbWechat2,
            @NonNull RecyclerView recyclerView, @NonNull ImageView redBg,
            @NonNull ImageView redOpen, @NonNull Space space, @NonNull TextView textDiscount,
            @NonNull ShapeTextView toast, @NonNull TextView tv1, @NonNull TextView tvCoupon,
            @NonNull TextView tvName, @NonNull TextView tvOriginPrice, @NonNull TextView tvPayPrice,
            @NonNull TextView tvProtocol, @NonNull TextView tvProtocol2,
            @NonNull TextView tvSkuDes, @NonNull TextView tvVipMark) {
        this.rootView = rootView;
        this.cbProtocol = cbProtocol;
        this.clIntercept = clIntercept;
        this.clInterceptAnim = clInterceptAnim;
        this.countDownView = countDownView;
        this.groupRed = groupRed;
        this.heng = heng;
        this.ivClose = ivClose;
        this.ivCouponBg = ivCouponBg;
        this.ivInterceptClose = ivInterceptClose;
        this.ivPay = ivPay;
        this.ivProtocol = ivProtocol;
        this.ivSkuBg = ivSkuBg;
        this.ivTop = ivTop;
        this.llBuyBtn = llBuyBtn;
        this.llProtocol = llProtocol;
        this.payGroup = payGroup;
        this.payGroup2 = payGroup2;
        this.rbAli = rbAli;
        this.rbAli2 = rbAli2;
        this.rbWechat = rbWechat;
        this.rbWechat2 = rbWechat2;
        this.recyclerView = recyclerView;
        this.redBg = redBg;
        this.redOpen = redOpen;
        this.space = space;
        this.textDiscount = textDiscount;
        this.toast = toast;
        this.tv1 = tv1;
        this.tvCoupon = tvCoupon;
        this.tvName = tvName;
        this.tvOriginPrice = tvOriginPrice;
        this.tvPayPrice = tvPayPrice;
        this.tvProtocol = tvProtocol;
        this.tvProtocol2 = tvProtocol2;
        this.tvSkuDes = tvSkuDes;
        this.tvVipMark = tvVipMark;
    }

    /**
     * Returns the same root that bind received, cast once to ShapeConstraintLayout, so repeated
     * calls give the identical object and never inflate again.
     */
    @Override
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the layout params declared on the root are
     * not applied and the caller must add getRoot() to a container itself.
     */
    @NonNull
    public static ImeBuyVipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally adds it to parent, and then binds it. The result is the same
     * object bind would give for that new root.
     */
    @NonNull
    public static ImeBuyVipLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params of the parent's type for the root,
        // while false keeps the root detached until the explicit addView below. Either way, bind
        // runs on the inflated root.
        View root = inflater.inflate(R.layout.ime_buy_vip_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks the required child IDs one by one, keeping each found view in a local. A missing ID
     * jumps out of the labelled block to the error path, so no instance is ever created with some
     * of its views unset.
     */
    @NonNull
    public static ImeBuyVipLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's ID.
        int id;
        missingId: {
            // The order of these lookups decides which ID is reported. If both R.id.tv_name and
            // R.id.tvVipMark were absent, id would hold R.id.tv_name when the break happens,
            // because tv_name is checked first and the later lookup never runs.
            id = R.id.cb_protocol;
            CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
            if (cbProtocol == null) {
                break missingId;
            }

            id = R.id.cl_intercept;
            ConstraintLayout clIntercept = ViewBindings.findChildViewById(rootView, id);
            if (clIntercept == null) {
                break missingId;
            }

            id = R.id.cl_intercept_anim;
            ConstraintLayout clInterceptAnim = ViewBindings.findChildViewById(rootView, id);
            if (clInterceptAnim == null) {
                break missingId;
            }

            id = R.id.countDownView;
            CountdownViewOrange countDownView = ViewBindings.findChildViewById(rootView, id);
            if (countDownView == null) {
                break missingId;
            }

            id = R.id.group_red;
            Group groupRed = ViewBindings.findChildViewById(rootView, id);
            if (groupRed == null) {
                break missingId;
            }

            id = R.id.heng;
            ImageView heng = ViewBindings.findChildViewById(rootView, id);
            if (heng == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_coupon_bg;
            ImageView ivCouponBg = ViewBindings.findChildViewById(rootView, id);
            if (ivCouponBg == null) {
                break missingId;
            }

            id = R.id.ivInterceptClose;
            ImageView ivInterceptClose = ViewBindings.findChildViewById(rootView, id);
            if (ivInterceptClose == null) {
                break missingId;
            }

            id = R.id.iv_pay;
            ImageView ivPay = ViewBindings.findChildViewById(rootView, id);
            if (ivPay == null) {
                break missingId;
            }

            id = R.id.ivProtocol;
            ImageView ivProtocol = ViewBindings.findChildViewById(rootView, id);
            if (ivProtocol == null) {
                break missingId;
            }

            id = R.id.iv_sku_bg;
            ImageView ivSkuBg = ViewBindings.findChildViewById(rootView, id);
            if (ivSkuBg == null) {
                break missingId;
            }

            id = R.id.ivTop;
            ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
            if (ivTop == null) {
                break missingId;
            }

            id = R.id.llBuyBtn;
            ShapeTextView llBuyBtn = ViewBindings.findChildViewById(rootView, id);
            if (llBuyBtn == null) {
                break missingId;
            }

            id = R.id.llProtocol;
            LinearLayout llProtocol = ViewBindings.findChildViewById(rootView, id);
            if (llProtocol == null) {
                break missingId;
            }

            id = R.id.payGroup;
            RadioGroup payGroup = ViewBindings.findChildViewById(rootView, id);
            if (payGroup == null) {
                break missingId;
            }

            id = R.id.payGroup2;
            RadioGroup payGroup2 = ViewBindings.findChildViewById(rootView, id);
            if (payGroup2 == null) {
                break missingId;
            }

            id = R.id.rbAli;
            RadioButton rbAli = ViewBindings.findChildViewById(rootView, id);
            if (rbAli == null) {
                break missingId;
            }

            id = R.id.rbAli2;
            RadioButton rbAli2 = ViewBindings.findChildViewById(rootView, id);
            if (rbAli2 == null) {
                break missingId;
            }

            id = R.id.rbWechat;
            RadioButton rbWechat = ViewBindings.findChildViewById(rootView, id);
            if (rbWechat == null) {
                break missingId;
            }

            id = R.id.rbWechat2;
            RadioButton rbWechat2 = ViewBindings.findChildViewById(rootView, id);
            if (rbWechat2 == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.red_bg;
            ImageView redBg = ViewBindings.findChildViewById(rootView, id);
            if (redBg == null) {
                break missingId;
            }

            id = R.id.red_open;
            ImageView redOpen = ViewBindings.findChildViewById(rootView, id);
            if (redOpen == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.text_discount;
            TextView textDiscount = ViewBindings.findChildViewById(rootView, id);
            if (textDiscount == null) {
                break missingId;
            }

            id = R.id.toast;
            ShapeTextView toast = ViewBindings.findChildViewById(rootView, id);
            if (toast == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv_coupon;
            TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
            if (tvCoupon == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_origin_price;
            TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginPrice == null) {
                break missingId;
            }

            id = R.id.tv_pay_price;
            TextView tvPayPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPayPrice == null) {
                break missingId;
            }

            id = R.id.tvProtocol;
            TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
            if (tvProtocol == null) {
                break missingId;
            }

            id = R.id.tvProtocol2;
            TextView tvProtocol2 = ViewBindings.findChildViewById(rootView, id);
            if (tvProtocol2 == null) {
                break missingId;
            }

            id = R.id.tv_sku_des;
            TextView tvSkuDes = ViewBindings.findChildViewById(rootView, id);
            if (tvSkuDes == null) {
                break missingId;
            }

            id = R.id.tvVipMark;
            TextView tvVipMark = ViewBindings.findChildViewById(rootView, id);
            if (tvVipMark == null) {
                break missingId;
            }

            // Reached only when all 36 lookups have succeeded. The cast throws ClassCastException
            // if rootView is not a ShapeConstraintLayout, so bind must be given the root of this
            // layout, not a child of it or another layout's root.
            return new ImeBuyVipLayoutBinding((ShapeConstraintLayout) rootView, cbProtocol,
                    clIntercept, clInterceptAnim, countDownView, groupRed, heng, ivClose,
                    ivCouponBg, ivInterceptClose, ivPay, ivProtocol, ivSkuBg, ivTop, llBuyBtn,
                    llProtocol, payGroup, payGroup2, rbAli, rbAli2, rbWechat, rbWechat2,
                    recyclerView, redBg, redOpen, space, textDiscount, toast, tv1, tvCoupon,
                    tvName, tvOriginPrice, tvPayPrice, tvProtocol, tvProtocol2, tvSkuDes,
                    tvVipMark);
        }
        // Reached only after a break. getResourceName turns the numeric id into its full
        // package:type/entry name, so the message identifies the missing view in readable form.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of bind and inflate either get a
        // complete binding or an exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
