/*
 * Binds the ImageView ivFinger and the TextView text from R.layout.ime_guide2_layout under a
 * ConstraintLayout root. It follows the same path as the other guide bindings: inflate creates the
 * tree, bind checks that both children exist, and the private constructor stores them. A missing
 * child becomes a NullPointerException naming its resource ID.
 */
package com.zendelia.funlife.qjjp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendelia.funlife.qjjp.R;

public final class ImeGuide2LayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivFinger;

    @NonNull
    public final TextView text;

    private ImeGuide2LayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivFinger, @NonNull TextView text) {
        this.rootView = rootView;
        this.ivFinger = ivFinger;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImeGuide2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's declared layout params are not applied and nothing is
        // attached; the caller adds getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImeGuide2LayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ime_guide2_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImeGuide2LayoutBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's ID.
        int id;
        missingId: {
            // Lookup order is ivFinger, then text, so a layout lacking both reports R.id.ivFinger.
            id = R.id.ivFinger;
            ImageView ivFinger = ViewBindings.findChildViewById(rootView, id);
            if (ivFinger == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new ImeGuide2LayoutBinding((ConstraintLayout) rootView, ivFinger, text);
        }
        // getResourceName converts the int ID into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
