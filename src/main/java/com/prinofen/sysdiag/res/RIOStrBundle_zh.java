/*
 * Supplies Chinese display strings for a remote I/O communication status view through the standard
 * ResourceBundle lookup. The bundle machinery calls getContents and indexes the returned key/value
 * pairs, so callers fetch text by the same keys every locale variant uses.
 */
package com.prinofen.sysdiag.res;

import java.util.ListResourceBundle;

public class RIOStrBundle_zh extends ListResourceBundle
{
  public Object[][] getContents()
  {
    // Returns the shared static array itself; ListResourceBundle reads it once on first lookup to
    // build its own key map.
    return contents;
  }

  /**
   * Each row is a key and its value; a null key or value raises NullPointerException when the
   * bundle loads. Leading and trailing spaces in values are returned unchanged.
   */
  static final Object[][] contents = 
  {
    {"S_TITLE","远程 I/O 通讯状态"},
    {"S_STATUS","全局状态："},
    {"S_UNKNOWN","未知"},
    {"S_MODHLTH","全局运行状况："},
    {"S_OK","正常"},
    {"S_NOTOK","不正常"},
    {"S_NOTCFGD","未配置"},
    {"S_NOTPRES","不存在"},
    {"S_DESC","说明"},
    {"S_BADTCOP","无效的通信 Cop"},
    {"S_LANERR","LAN 错误  "},
    {"S_STARTUP","启动错误"},
    {"S_SHORTFRM","短帧"},
    {"S_FRMERR","帧错误"},
    {"S_NOEOF","无 EOF"},
    {"S_CRC","CRC"},
    {"S_RCVERR","接收错误"},
    {"S_ALIGN","校正"},
    {"S_BADDROP","子站接收错误"},
    {"S_DMAOVR","DMA 接收溢出"},
    {"S_GLOBCOMM","全局通讯"},
    {"S_GBLCOMSTS","全局通讯状态"},
    {"S_GBLCOMHLTH","全局通讯运行状况"},
    {"S_DETERRCNT","检测到的错误计数"},
    {"S_LOSTCOMM","丢失的通讯计数"},
    {"S_NORESPCNT","全局无响应计数"},
    {"S_RETRYCNT","重试总计数"},
    {"S_OVRRUNS","溢出"},
    {"S_CABLEA","电缆 A："},
    {"S_CABLEB","电缆 B："},
    {"S_LABELA","电缆 A"},
    {"S_LABELB","电缆 B"}
    ,{"FORDROPNO"," FOR DROP #"}
    ,{"SLOTNO","  SLOT #"}
    ,{"RACKNO","  RACK #"}
    ,{"STATUS","状态："}
    ,{"RACK","机架："}
    ,{"SLOT","插槽："}
    ,{"HEADSLOT","主站插槽："}
    ,{"REFERENCE","参考号："}
    ,{"PRODUCTTYPE","产品类型："}
    ,{"NUMBEROFDROPS","子站数："}
    ,{"NUMBEROFRACKS","机架数："}
    ,{"NUMBEROFMODULES","模块数："}
    ,{"NUMBEROFINPUTS","输入数："}
    ,{"NUMBEROFOUTPUTS","输出数："}
    ,{"INPUTSTARTREF","输入起始偏移："}
    ,{"OUTPUTSTARTREF","输出起始偏移："}
    ,{"UNKNOWN","未知"}
    ,{"READONLY","只读："}
    ,{"QUANTUM","Quantum"}
    ,{"TRUE","True"}
    ,{"FALSE","False"}
    ,{"OK","正常"}
    ,{"BAD","错误"}
    ,{"DEFAULTTITLE","远程 I/O "}
  };
    
}
