/*
 * String out-parameter read through getValue; null until written, since the class never assigns
 * it.
 */
package com.company;

public class KmcStringParam {
    private String value;

    public String getValue(){
        return value;
    }
}
