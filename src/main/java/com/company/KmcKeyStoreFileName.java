/*
 * Immutable wrapper passing a key store path to InitializeEx, with no getter.
 */
package com.company;

public class KmcKeyStoreFileName {
    private final String keyStoreFile;

    public KmcKeyStoreFileName(String keyStoreFile){
        this.keyStoreFile = keyStoreFile;
    }
}
