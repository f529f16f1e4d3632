/*
 * Logs at error level; a null message is written as the text "null".
 */
package com.example.lsxwork.util

import android.util.Log

object Mylog {
    fun e(tag: String?, msg: String?) {
        Log.e(tag, msg.toString())
    }
}
