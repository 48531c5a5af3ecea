// Stand-in for the AppLog analytics SDK's view exposure parameters (com.bytedance.applog.exposure),
// a type the app's scroll exposure settings take.
package com.bytedance.applog.exposure

class ViewExposureParam
