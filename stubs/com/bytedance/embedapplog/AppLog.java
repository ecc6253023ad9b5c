// Stand-in for the analytics SDK: the IDs its server would hand out are set on it, empty until then.
package com.bytedance.embedapplog;

public class AppLog {

    private static String sDid = "";
    private static String sIid = "";

    public static void setIds(String did, String iid) {
        sDid = did;
        sIid = iid;
    }

    public static String getDid() {
        return sDid;
    }

    public static String getIid() {
        return sIid;
    }
}
