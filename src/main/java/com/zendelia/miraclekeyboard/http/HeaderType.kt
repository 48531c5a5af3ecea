/*
 * Holds a string constant naming a request type that skips encryption.
 */
package com.zendelia.miraclekeyboard.http

object HeaderType {

    /**
     * 不加密接口，服务端不解密请求体，不对响应体加密
     */
    const val NO_ENCRYPT = "no_encrypt"

}
