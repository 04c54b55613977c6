/*
 * Chinese message strings for XBF exception keys, matched by ResourceBundle.getBundle through the
 * _zh suffix for a Chinese locale.
 */
package com.prinofen.factorycast.comm.xbf.res;

import java.util.ListResourceBundle;

public class XBFExceptionStrBundle_zh extends ListResourceBundle {

    /**
     * Keys stay in English so lookups match the other bundles; only the values are translated.
     */
    static private final Object[][] strings = { { "MBAP", "MBAP" },
            { "EOFMBAP", "读取 MBAP 头时遇到意外 EOF" },
            { "IncompleteMBAP", "MBAP 头不完整" },
            { "XWAY", "XWAY" },
            { "CPUResource", "处理器资源不足" },
            { "AddressError", "无效地址" },
            { "UNITE", "UNITE" },
            { "NegativeResponse", "UNITE 请求被拒绝" },
            { "BadResponse", "意外的 UNITE 响应" },
            { "IncorrectNumberOfObjects", "响应中的对象数不正确" }, };

    @Override
    public Object[][] getContents() {
        return strings;
    }
}
