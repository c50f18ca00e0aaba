/*
 * Runs one pass through the master key lifecycle against a key store, printing each call's return
 * code and any values read back afterwards. The same instance serves as the callback and prints
 * the library's logs and notifications. Setup must come first: load the library, JniInit, register
 * callbacks, then InitializeEx with the store path in args[0]. Key 100 is registered from the file
 * in args[1], inspected, deactivated and removed before JniUninit.
 */
import com.company.*;

public class Example implements WsecFPCallBack {
    public void WSEC_FP_WriLog(int level, KmcStringParam file, KmcStringParam function, int line, KmcStringParam wsecLog) {
        print("log", level, wsecLog.getValue());
    }
    public void WSEC_FP_Notify(int code, KmcStringParam data, int notifyParaLen) {
        print("notify", code, data.getValue());
    }
    public void WSEC_FP_DoEvents() {
        print("doEvents");
    }
    static void print(Object... values) {
        System.out.println(java.util.Arrays.toString(values));
    }
    public static void main(String[] args) {
        Example callBack = new Example();
        WsecInit init = new WsecInit(callBack);
        KmcMasterKey mk = new KmcMasterKey();
        KmcIntParam id = new KmcIntParam();
        KmcMkInfo info = new KmcMkInfo();
        KmcStringParam path = new KmcStringParam();
        init.loadLib();
        init.JniInit();
        print("RegFuncEx", init.RegFuncEx(callBack));
        print("InitializeEx", init.InitializeEx(0, new KmcKeyStoreFileName(args[0]), true));
        // Arguments are evaluated left to right, so id.getValue() is read only after CreateMkEx
        // has run.
        print("CreateMkEx", mk.CreateMkEx(0, id), id.getValue());
        print("RegisterMkEx", mk.RegisterMkEx(0, 1, args[1], 100)); // 1: KMC_KEY_TYPE_ENCRPT
        print("GetMaxMkId", mk.GetMaxMkId(0, id), id.getValue());
        print("GetMkDetail", mk.GetMkDetail(0, 100, info, path, id), info.getDomainId(), info.getKeyId(), info.getStatus(), path.getValue(), id.getValue());
        print("SetMkStatus", mk.SetMkStatus(0, 100, 0)); // 0: KMC_KEY_STATUS_INACTIVE
        print("RmvMk", mk.RmvMk(0, 100));
        init.JniUninit();
    }
}
