package com.zendelia.miraclekeyboard.weblogin

import com.blankj.utilcode.util.Utils
import com.frame.basic.base.utils.SpUtils
import com.zendelia.miraclekeyboard.bean.LoginDataBean
import com.zendelia.miraclekeyboard.ui.web.WebViewBridge
import com.zendelia.miraclekeyboard.ui.web.WebViewFragment
import com.zendelia.miraclekeyboard.utils.logout
import com.zendelia.miraclekeyboard.utils.saveLoginAndNotify
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The page's synchronous bridge calls, made as the page's JavaScript makes them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WebBridgeTest {
    private lateinit var bridge: WebViewBridge

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        SpUtils.init(RuntimeEnvironment.getApplication())
        bridge = WebViewBridge(WebViewFragment())
    }

    @Test
    fun getTokenAnswersTheSignedInTokenAndNothingAfterLogout() {
        assertEquals("", bridge.getToken(""))
        saveLoginAndNotify(LoginDataBean(token = "tok-1"))
        assertEquals("tok-1", bridge.getToken(""))
        logout()
        assertEquals("", bridge.getToken(""))
    }

    @Test
    fun saveCacheThenGetCacheGivesTheValueBack() {
        bridge.saveCache("""{"cacheKey":"k1","cacheValue":"v1"}""")
        assertEquals("v1", bridge.getCache("k1"))
        // a malformed message stores nothing
        bridge.saveCache("not json")
        assertEquals("", bridge.getCache("not json"))
    }
}
