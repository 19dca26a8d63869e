/*
 * Gathers six lists under data: type entries with a name, banner entries with a cover, onuser
 * entries with id and nickname, list groups pairing a catname with UserBean entries, erji entries
 * with id and name, and like entries. Every nested class only stores values, so each list stays
 * null until set and callers check before iterating. UserBean holds the same String fields as
 * ErjiShaiXuanBean.DataBean, apart from age and onlineStatus.
 */
package com.alnolor.shangmen.bean;

import java.util.List;

public class HomeDetailBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<HomeTypeBean> type;
        private List<BannerBean> banner;
        private List<OnuserBean> onuser;
        private List<ListBean> list;
        private List<ErjiBean> erji;
        /**
         * Typed with LikeBean, which declares no fields, so its elements carry no values; only
         * their number is kept.
         */
        private List<LikeBean> like;

        public List<HomeTypeBean> getType() {
            return type;
        }

        public void setType(List<HomeTypeBean> type) {
            this.type = type;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public List<OnuserBean> getOnuser() {
            return onuser;
        }

        public void setOnuser(List<OnuserBean> onuser) {
            this.onuser = onuser;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public List<ErjiBean> getErji() {
            return erji;
        }

        public void setErji(List<ErjiBean> erji) {
            this.erji = erji;
        }

        public List<LikeBean> getLike() {
            return like;
        }

        public void setLike(List<LikeBean> like) {
            this.like = like;
        }

        /**
         * Carries only a name and no id, so entries are told apart by position or name alone.
         */
        public static class HomeTypeBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Keeps a single cover String per entry and nothing else.
         */
        public static class BannerBean {
            private String cover;

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }
        }

        /**
         * Only id and nickname, fewer fields than UserBean holds.
         */
        public static class OnuserBean {
            private String id;
            private String nickname;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }

        /**
         * Pairs an id with a name; unlike UserBean, it carries no money or unit.
         */
        public static class ErjiBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * An empty class whose instances only fill the like list.
         */
        public static class LikeBean {
        }

        /**
         * One catname heading a nested list of UserBean entries; either field may be null when
         * unset.
         */
        public static class ListBean {
            private String catname;
            private List<UserBean> user;

            public String getCatname() {
                return catname;
            }

            public void setCatname(String catname) {
                this.catname = catname;
            }

            public List<UserBean> getUser() {
                return user;
            }

            public void setUser(List<UserBean> user) {
                this.user = user;
            }

            /**
             * Every field is a String, including sort and money, so ordering or arithmetic on them
             * means parsing first. For example, as text "10" sorts before "9".
             */
            public static class UserBean {
                private String headimg;
                private String nickname;
                private String sort;
                private String money;
                private String unit;
                /**
                 * id and cateid are separate Strings, so one UserBean carries two independent id
                 * values.
                 */
                private String id;
                private String cateid;

                public String getHeadimg() {
                    return headimg;
                }

                public void setHeadimg(String headimg) {
                    this.headimg = headimg;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getSort() {
                    return sort;
                }

                public void setSort(String sort) {
                    this.sort = sort;
                }

                public String getMoney() {
                    return money;
                }

                public void setMoney(String money) {
                    this.money = money;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getCateid() {
                    return cateid;
                }

                public void setCateid(String cateid) {
                    this.cateid = cateid;
                }
            }
        }
    }
}
