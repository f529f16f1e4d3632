package com.example.lsxwork.util

import android.util.Log

object Mylog {
    fun e(tag: String?, msg: String?) {
        Log.e(tag, msg.toString())
    }

    fun d(tag: String?, msg: String?) {
        Log.d(tag, msg.toString())
    }

    fun i(tag: String?, msg: String?) {
        Log.i(tag, msg.toString())
    }
}
