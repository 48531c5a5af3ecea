/*
 * Singleton factory that builds a new MainFragment on every call rather than reusing one.
 */
package com.zendelia.miraclekeyboard.ui.activity

import com.zendelia.miraclekeyboard.ui.fragment.MainFragment

object MainFragmentFactory : () -> MainFragment {
    override fun invoke(): MainFragment = MainFragment()
}
