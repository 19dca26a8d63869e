/*
 * Carries the data of one response: data holds an InfoBean, an album list of strings, a list of
 * SkillBean entries and a list of ComlistBean entries, each reached through getters and setters.
 * Nothing here checks or copies values; lists are stored and handed back as the same references,
 * so changing a returned list changes the bean. Any member that was never set stays null, and int
 * fields stay 0.
 */
package com.alnolor.shangmen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Adds only the data member to what BaseBean already has.
 */
public class UserDetailBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Any of the four members may be null, so readers check before iterating album, skill or
     * comlist.
     */
    public static class DataBean {
        private InfoBean info;
        private List<String> album;
        private List<SkillBean> skill;
        private List<ComlistBean> comlist;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<String> getAlbum() {
            return album;
        }

        public void setAlbum(List<String> album) {
            this.album = album;
        }

        public List<SkillBean> getSkill() {
            return skill;
        }

        public void setSkill(List<SkillBean> skill) {
            this.skill = skill;
        }

        public List<ComlistBean> getComlist() {
            return comlist;
        }

        public void setComlist(List<ComlistBean> comlist) {
            this.comlist = comlist;
        }

        /**
         * Fields keep the types they arrive in: age, level, fans and distance are Strings and need
         * parsing for arithmetic, while sex, audiolon and gz are ints that read 0 when never set.
         */
        public static class InfoBean {
            private String headimg;
            private String descrip;
            private String nickname;
            private String age;
            private int sex;
            private String level;
            private String id;
            private String mid;
            private String distance;
            private String fans;
            private int audiolon;
            private String onlineStatus;
            /**
             * video is null, not an empty list, when it was never set.
             */
            private List<String> video;
            private int gz;
            private String isservice;
            private String audio;

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public String getDescrip() {
                return descrip;
            }

            public void setDescrip(String descrip) {
                this.descrip = descrip;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMid() {
                return mid;
            }

            public void setMid(String mid) {
                this.mid = mid;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getFans() {
                return fans;
            }

            public void setFans(String fans) {
                this.fans = fans;
            }

            public int getAudiolon() {
                return audiolon;
            }

            public void setAudiolon(int audiolon) {
                this.audiolon = audiolon;
            }

            public String getOnlineStatus() {
                return onlineStatus;
            }

            public void setOnlineStatus(String onlineStatus) {
                this.onlineStatus = onlineStatus;
            }

            public List<String> getVideo() {
                return video;
            }

            public void setVideo(List<String> video) {
                this.video = video;
            }

            public int getGz() {
                return gz;
            }

            public void setGz(int gz) {
                this.gz = gz;
            }

            public String getIsservice() {
                return isservice;
            }

            public void setIsservice(String isservice) {
                this.isservice = isservice;
            }

            public String getAudio() {
                return audio;
            }

            public void setAudio(String audio) {
                this.audio = audio;
            }
        }

        /**
         * Implements Serializable, so a SkillBean can go through Java serialization on its own;
         * every field is a String or an int, but the enclosing DataBean and UserDetailBean do not
         * implement it.
         */
        public static class SkillBean implements Serializable {
            private String id;

            public String getId() {
                return id;
            }

            /**
             * id is the only field with a setter; cateid, catename, money, unit and sort have
             * getters only, so from outside the class they can be filled only by reflective field
             * writes.
             */
            public void setId(String id) {
                this.id = id;
            }

            private String cateid;
            private String catename;
            /**
             * money is a String, so price arithmetic has to parse it first.
             */
            private String money;
            private String unit;
            /**
             * sort reads 0 when it was never written, which looks the same as an explicit 0.
             */
            private int sort;

            public String getCateid() { return cateid; }
            public String getCatename() { return catename; }
            public String getMoney() { return money; }
            public String getUnit() { return unit; }
            public int getSort() { return sort; }
        }

        /**
         * No field here has a setter, so instances get values only by reflective field writes; one
         * made with new stays all null with starnum 0.
         */
        public static class ComlistBean {
            private String nickname;
            private String headimg;
            private String content;
            private int starnum;
            private String addtime;

            public String getNickname() { return nickname; }
            public String getHeadimg() { return headimg; }
            public String getContent() { return content; }
            public int getStarnum() { return starnum; }
            public String getAddtime() { return addtime; }
        }
    }
}
