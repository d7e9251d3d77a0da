// Stand-in for the Baidu map SDK's MapLanguage (com.baidu.lbsyun, not served; plain stand-in).
package com.baidu.mapapi.map;

/** Language of the map labels. */
public enum MapLanguage {
    CHINESE,
    ENGLISH
}
