/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.example.lsxwork.bean;

public class MsgList {
}
