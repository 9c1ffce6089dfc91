/*
 * Adds no behaviour to AppCompatImageView; the two-argument constructor lets layouts inflate it
 * with XML attributes.
 */
package com.tellevel.productringtone.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The user's avatar on the mine tab.
 */
public class AvatarImageView extends AppCompatImageView {

    public AvatarImageView(Context context) {
        super(context);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
