/*
 * Int out-parameter holder read through getValue; the class never assigns it.
 */
package com.company;

public class KmcIntParam {
    private int value;

    public int getValue(){
        return value;
    }
}
