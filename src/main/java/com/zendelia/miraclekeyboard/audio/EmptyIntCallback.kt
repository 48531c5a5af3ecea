/*
 * A no-op (Int) callback, used as play's default completion handler.
 */
package com.zendelia.miraclekeyboard.audio

object EmptyIntCallback:(Int)->Unit{
    override fun invoke(p1: Int) { }
}
