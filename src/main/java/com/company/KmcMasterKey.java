/*
 * Passes calls through to native code: each public method hands its arguments unchanged to a
 * private native method and returns that int as is, and the class holds no state of its own. The
 * natives resolve only once the libraries defining them are loaded, by loadLib or another loader;
 * an earlier call throws UnsatisfiedLinkError.
 */
package com.company;

public class KmcMasterKey {
    /**
     * Loads in this order; if a library is missing, UnsatisfiedLinkError stops the remaining
     * loads.
     */
    public void loadLib(){
        System.loadLibrary("securec");
        System.loadLibrary("libipsi_osal");
        System.loadLibrary("libipsi_crypto");
    }
    public int GetMkDetail(int dm, int mkid, KmcMkInfo mkinfo,KmcStringParam mkpath, KmcIntParam flag){
        return kmcGetMkDetail(dm,mkid,mkinfo,mkpath,flag);
    }
    public int RmvMk(int dm, int mkid){
        return kmcRmvMk(dm,mkid);
    }
    public int GetMaxMkId(int dm, KmcIntParam mkid){
        return kmcGetMaxMkId(dm,mkid);
    }
    public int SetMkStatus(int dm, int mkid, int status){
        return kmcSetMkStatus(dm,mkid,status);
    }
    public int RegisterMkEx(int dm, int flag, String mkpath, int mkid){
        return kmcRegisterMkEx(dm,flag,mkpath,mkid);
    }
    public int CreateMkEx(int dm, KmcIntParam mkid){
       return KmcCreateMkEx(dm,mkid);
    }
    private native int kmcGetMkDetail(int dm, int mkid,KmcMkInfo mkinfo,KmcStringParam mkpath, KmcIntParam flag);
    private native int kmcRmvMk(int dm, int mkid);
    private native int kmcGetMaxMkId(int dm, KmcIntParam mkid);
    private native int kmcSetMkStatus(int dm, int mkid, int status);
    private native int kmcRegisterMkEx(int dm, int flag, String mkpath, int mkid);
    private native int KmcCreateMkEx(int dm, KmcIntParam mkid);

}
