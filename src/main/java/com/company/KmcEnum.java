/*
 * Groups int-coded constants as nested enums: where a constant has an explicit number, a final
 * field holds it and getValue() returns it, while the other enums have only their declaration
 * order. No lookup from an int back to a constant exists here.
 */
package com.company;

public class KmcEnum {
    /**
     * getValue() does not depend on position: KMC_KEY_TYPE_ENCRPT returns 1 while its ordinal() is
     * 0.
     */
    public enum KMC_KEY_TYPE_ENUM{
        KMC_KEY_TYPE_ENCRPT(1),
        KMC_KEY_TYPE_INTEGRITY(2),
        KMC_KEY_TYPE_ENCRPT_INTEGRITY(3);
        private final int value;
        KMC_KEY_TYPE_ENUM(int value){
            this.value = value;
        }
        public int getValue(){
            return value;
        }
    }
    /**
     * No explicit numbers; ordinal() yields 0, 1, 2 in declaration order, so reordering the
     * constants changes it.
     */
    public enum KMC_SDP_ALG_TYPE_ENUM{
        SDP_ALG_ENCRPT,
        SDP_ALG_INTEGRITY,
        SDP_ALG_PWD_PROTECT
    }
    /**
     * getValue() equals ordinal() here only because the values start at 0 and are declared in
     * order.
     */
    public enum KMC_KEY_CHANGE_TYPE_ENUM{
        KMC_KEY_ACTIVATED(0),
        KMC_KEY_INACTIVATED(1),
        KMC_KEY_REMOVED(2);

        private final int value;
        KMC_KEY_CHANGE_TYPE_ENUM(int value){
            this.value = value;
        }

        public int getValue(){
            return value;
        }
    }
    public enum KMC_KEY_STATUS_ENUM{
        KMC_KEY_STATUS_INACTIVE(0),
        KMC_KEY_STATUS_ACTIVE(1);
        private final int value;

        KMC_KEY_STATUS_ENUM(int value){
            this.value = value;
        }

        public int getValue(){
            return value;
        }
    }
    public enum WSEC_LOG_LEVEL_ENUM{
        WSEC_LOG_INFO,
        WSEC_LOG_WARN,
        WSEC_LOG_ERR
    }
    public enum WSEC_NTF_CODE_ENUM{
        WSEC_KMC_NTF_RK_EXPIRE(1),
        WSEC_KMC_NTF_MK_EXPIRE(2),
        WSEC_KMC_NTF_MK_CHANGED(3),
        WSEC_KMC_NTF_USING_EXPIRED_MK(4),
        WSEC_KMC_NTF_KEY_STORE_CORRUPT(5),
        WSEC_KMC_NTF_CFG_FILE_CORRUPT(6),
        WSEC_KMC_NTF_WRI_KEY_STORE_FAIL(7),
        WSEC_KMC_NTF_WRI_CFG_FILE_FAIL(8),
        WSEC_KMC_NTF_MK_NUM_OVERFLOW(9);

        private final int value;
        WSEC_NTF_CODE_ENUM(int value){
            this.value = value;
        }

        public int getValue(){
            return value;
        }
    }
}
