package com.evvizo.core.model;

import java.io.Serializable;
import java.util.List;

public class UserAddressModel implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String uaddressid;
        private String username;
        private String phone;
        private String address;
        private String regionid;
        private String region_name_path;
        private String is_default;

        public String getUaddressid() {
            return uaddressid;
        }

        public String getUsername() {
            return username;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getRegionid() {
            return regionid;
        }

        public String getRegion_name_path() {
            return region_name_path;
        }

        public String getIs_default() {
            return is_default;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }
    }
}
