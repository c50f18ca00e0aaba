/*
 * Connects a caller-supplied WsecFPCallBack with native code: the process methods forward to the
 * stored callback, and the remaining public methods pass through to private natives, which resolve
 * only once loadLib has loaded their libraries.
 */
package com.company;

public class WsecInit  {
    /**
     * Set only by the constructor; if null, each process call throws NullPointerException, which
     * its catch prints.
     */
    private WsecFPCallBack wsecFPCallBack;
    public WsecInit(WsecFPCallBack wsecFPCallBack){
        this.wsecFPCallBack = wsecFPCallBack;
    }
    public void loadLib(){
        System.loadLibrary("securec");
        System.loadLibrary("libipsi_osal");
        System.loadLibrary("libipsi_crypto");
    }
    public void processWriLog(int level, KmcStringParam file, KmcStringParam function, int line, KmcStringParam wsecLog) {
        // Catching Exception rather than Throwable keeps checked and runtime failures from
        // escaping, but an Error still propagates.
        try {
            wsecFPCallBack.WSEC_FP_WriLog(level, file, function, line, wsecLog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void processNotify(int code, KmcStringParam data, int notifyParaLen) {
        try {
            wsecFPCallBack.WSEC_FP_Notify(code, data, notifyParaLen);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void processDoEvents() {
        try {
            wsecFPCallBack.WSEC_FP_DoEvents();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void JniInit() {
        wsecJniInit();
    }
    public void JniUninit() {
        wsecJniUninit();
    }
    public int InitializeEx(int dm, KmcKeyStoreFileName keyName, boolean kmcSign){
        return wsecInitializeEx(dm,keyName,kmcSign,null); //配置文件传入null
    }
    /**
     * fp goes to native code only; the process methods keep using the constructor's callback.
     */
    public int RegFuncEx(WsecFPCallBack fp){
        return wsecRegFuncEx(fp);
    }
    private native void wsecJniInit();
    private native void wsecJniUninit();
    private native int wsecInitializeEx(int dm,KmcKeyStoreFileName keyName, boolean kmcsign, String CfgFile);
    private native int wsecRegFuncEx(WsecFPCallBack fp);
}
