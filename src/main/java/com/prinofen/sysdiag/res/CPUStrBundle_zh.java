/*
 * Holds the Simplified Chinese texts for the CPU configuration screen, which getBundle chooses for
 * a Chinese locale by the _zh suffix. Its keys repeat those of the base table, so lookups are
 * answered here. A key left out would fall back to the base English value.
 */
package com.prinofen.sysdiag.res;

import java.util.ListResourceBundle;

/**
 * The values are all CJK characters, so the file must be compiled with its own encoding or every
 * string is garbled.
 */
public class CPUStrBundle_zh extends ListResourceBundle {
@Override
public Object[][] getContents() {
    // Returns the static table; ListResourceBundle caches the contents after the first lookup.
    return contents;
    }

    /**
     * Labels end with the full-width colon "：", not the ASCII ":", so a comparison against ':'
     * will not match. S_RUNNING keeps its trailing space and S_KB its leading space. Units stay
     * "Kb".
     */
    static final Object[][] contents = {
        { "S_TITLE", "CPU 配置屏幕" },
        { "S_STATUS", "状态：" },
        { "S_REFERENCE", "参考号：" },
        { "S_RACK", "机架：" },
        { "S_SLOT", "插槽：" },
        { "S_UNKNOWN", "未知" },
        { "S_RUNNING", "正在运行 " },
        { "S_STOPPED", "已停止" },
        { "S_OK", "正常" },
        { "S_BAD", "错误" },
        { "S_NOTCFGD", "未配置" },
        { "S_NONE", "无" },
        { "S_SNGLSWP", "一次扫描" },
        { "S_BATTERY", "电池：" },
        { "S_PRODTYPE", "产品类型：" },
        { "S_EXECID", "执行程序 ID：" },
        { "S_LOGGEDIN", "已登录：" },
        { "S_YES", "是" },
        { "S_NO", "否" },
        { "S_DESC", "说明" },
        { "S_REGS", "寄存器" },
        { "S_ASCII", "ASCII" },
        { "S_KB", " Kb" },
        { "S_SYSMEM", "系统内存 [Kb]" },
        { "S_EXTMEM", "扩展内存 [Kb]" },
        { "S_FREEMEM", "总内存 [字节]" },
        { "S_TOTWDS", "总字数" },
        { "S_USEDWDS", "已使用的字数" },
        { "S_FREEWDS", "可用字数" },
        { "S_TOTMSG", "总消息数" },
        { "S_USEDMSG", "已使用的消息数" },
        { "S_FREEMSG", "可用消息数" },
        { "S_SEGMENTS", "段数" },
        { "S_IOMAP", "I/O 映射字数" },
        { "S_DROPID", "DCP 子站 ID" },
        { "S_MEMPROT", "存储器保护" },
        { "S_BATTCOIL", "电池线圈" },
        { "S_TIMREG", "定时器寄存器" },
        { "S_ASCIIN", "ASCII 输入" },
        { "S_ASCIOUT", "ASCII 输出" },
        { "S_ASCIIPORT", "ASCII 端口数" },
        { "S_OPTIMIZE", "优化" },
        { "S_STOPCODE", "停止代码" },
        { "S_CNSTSWP", "常量扫描" },
        { "S_ON", "开启" },
        { "S_OFF", "关闭" },
        { "S_LOW", "低" },
        { "S_TODCLK", "计时时钟" },
        { "S_RAMSIZE", "RAM 大小 [Kb]" },
        { "S_NA", "NA" },
    };
}
