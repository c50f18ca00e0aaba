/*
 * Declares three void callbacks that WsecInit forwards to and that RegFuncEx hands to native code.
 */
package com.company;

public interface WsecFPCallBack {
    public void WSEC_FP_WriLog(int level, KmcStringParam file, KmcStringParam function, int line, KmcStringParam wsecLog);

    public void WSEC_FP_Notify(int code, KmcStringParam data, int notifyParaLen);

    public void WSEC_FP_DoEvents();
}
