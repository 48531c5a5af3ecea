// Stand-in for the Shanyan one-key sign-in SDK's auth page (com.chuanglan.shanyan_sdk.view); it is
// never opened here.
package com.chuanglan.shanyan_sdk.view

import android.app.Activity

class ShanYanOneKeyActivity : Activity()
