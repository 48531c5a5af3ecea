// Stand-in for the TopOn (AnyThink) native ad views (com.anythink.nativead.api): the container an ad
// is rendered into and the ad logo view, used in the app's ad layouts.
package com.anythink.nativead.api

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

class ATNativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)

class ATNativeImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ImageView(context, attrs)
