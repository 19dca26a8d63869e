/*
 * Plain data holder for a response made of an integer code, a message and a nested DataBean
 * payload. Values are only stored and returned through getters and setters, with no checks or
 * defaults beyond Java's (0 for ints, null for references). The outer class inherits Serializable
 * from BaseBean.
 */
package com.alnolor.shangmen.bean;

public class FenXiangYongJinBean extends BaseBean {
    /**
     * Holds whatever status value the populating code sets; the bean gives it no meaning of its
     * own.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Nested payload in which reward and the other amount-like fields are kept as strings, so any
     * arithmetic needs the caller to parse them; xiaji is the only int field.
     */
    public static class DataBean {
        private String invitationcode;
        private String reward;
        private int xiaji;
        private String xftc;
        private String srtc;
        private String xfje;


        public String getInvitationcode() {
            return invitationcode;
        }

        public void setInvitationcode(String invitationcode) {
            this.invitationcode = invitationcode;
        }

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public int getXiaji() {
            return xiaji;
        }

        public void setXiaji(int xiaji) {
            this.xiaji = xiaji;
        }

        public String getXftc() {
            return xftc;
        }

        public void setXftc(String xftc) {
            this.xftc = xftc;
        }

        public String getSrtc() {
            return srtc;
        }

        public void setSrtc(String srtc) {
            this.srtc = srtc;
        }

        public String getXfje() {
            return xfje;
        }

        public void setXfje(String xfje) {
            this.xfje = xfje;
        }
    }
}
