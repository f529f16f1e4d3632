// Stand-in for OkGo's HttpHeaders: an ordered name-to-value header map.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpHeaders extends LinkedHashMap<String, String> {
}
