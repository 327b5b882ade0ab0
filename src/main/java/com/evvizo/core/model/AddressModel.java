/*
 * Holds a list of region records, each with a region id, a name, a pid and a level, all as
 * strings. toString prints the list through each record's own toString.
 */
package com.evvizo.core.model;

import java.util.List;

public class AddressModel {

    /**
     * The upper-case field name is kept as it is. A null list prints as "null" in toString.
     */
    private List<RECORDSBean> RECORDS;

    public List<RECORDSBean> getRECORDS() {
        return RECORDS;
    }

    public void setRECORDS(List<RECORDSBean> RECORDS) {
        this.RECORDS = RECORDS;
    }

    @Override
    public String toString() {
        return "AddressModel{" +
                "RECORDS=" + RECORDS +
                '}';
    }

    /**
     * One region record. Every value is a String, so numeric ids must be parsed before any numeric
     * use.
     */
    public static class RECORDSBean {

        private String pid;

        private String region_name;

        private String regionid;

        private String use_level;

        public String getPid() {
            return pid;
        }

        public String getRegion_name() {
            return region_name;
        }

        public String getRegionid() {
            return regionid;
        }

        public String getUse_level() {
            return use_level;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }

        public void setRegionid(String regionid) {
            this.regionid = regionid;
        }

        public void setUse_level(String use_level) {
            this.use_level = use_level;
        }

        @Override
        public String toString() {
            // Prints regionid, use_level and pid without quotes and region_name in single quotes,
            // for example RECORDSBean{regionid=1, region_name='x', use_level=2, pid=0}.
            return "RECORDSBean{" +
                    "regionid=" + regionid +
                    ", region_name='" + region_name + '\'' +
                    ", use_level=" + use_level +
                    ", pid=" + pid +
                    '}';
        }
    }


}
