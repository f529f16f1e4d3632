/*
 * Generic envelope: integer code, message and optional payload of type T.
 */
package com.example.lsxwork.bean

class HttpResult<T> {
    var code = 0
    var msg: String? = null
    var data: T? = null
}
