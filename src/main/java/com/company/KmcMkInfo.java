/*
 * Out-parameter for a master key's domain id, key id and status, read after GetMkDetail; never
 * assigned here.
 */
package com.company;

public class KmcMkInfo {
    private int domainId;
    private int keyId;
    private int status;

    public int getDomainId(){
        return domainId;
    }
    public int getKeyId(){
        return keyId;
    }
    public int getStatus(){
        return status;
    }
}
