/*
 * Carries one identity record under data: real name, ID number, phone, and the front and reverse
 * ID image values, all strings with plain getters and setters.
 */
package com.alnolor.shangmen.bean;

public class IdentityBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Nothing here validates or formats a field. An absent key leaves its string null, so
     * consumers decide how to treat blank or missing values.
     */
    public static class DataBean {
        private String realname;
        private String idnumber;
        private String phone;
        private String idfront;
        private String idreverse;

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getIdnumber() {
            return idnumber;
        }

        public void setIdnumber(String idnumber) {
            this.idnumber = idnumber;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getIdfront() {
            return idfront;
        }

        public void setIdfront(String idfront) {
            this.idfront = idfront;
        }

        public String getIdreverse() {
            return idreverse;
        }

        public void setIdreverse(String idreverse) {
            this.idreverse = idreverse;
        }
    }
}
