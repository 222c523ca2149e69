/*
 * Key names for values stored in the local cache; fields in an interface are implicitly public
 * static final.
 */
package top.melmevex.kangaroofit.util;

/**
 * 定义存入本地缓存的键名
 */
public interface SpKey {
    String USER_ID = "id";
    String USER_PASSWORD = "password";
    String PLAN_ID = "planid";
    String PHONE_NUMBER = "tel_num";
    String DEVICE_TYPE = "device";
    String EMS_AC = "ems_ac";
    String EMS_DC = "ems_dc";
}
