/*
 * A shared no-op callback, used as play's default prePlay.
 */
package com.zendelia.miraclekeyboard.audio

object EmptyCallback:()->Unit{

    override fun invoke() {

    }
}
