/*
 * Models the data for publishing a skill. data holds a flat skilllist of category names and an
 * unlists tree in which each group holds its own erji entries with id, name, price bounds and tc.
 * Callers walk from data to a group and then to its erji list, and any level can be null when its
 * key is missing.
 */
package com.alnolor.shangmen.bean;

import java.util.List;

public class JiNengFaBuBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<SkilllistBean> skilllist;
        private List<UnlistsBean> unlists;

        public List<SkilllistBean> getSkilllist() {
            return skilllist;
        }

        public void setSkilllist(List<SkilllistBean> skilllist) {
            this.skilllist = skilllist;
        }

        public List<UnlistsBean> getUnlists() {
            return unlists;
        }

        public void setUnlists(List<UnlistsBean> unlists) {
            this.unlists = unlists;
        }

        /**
         * catename has only a getter, so it can be read after mapping but not assigned from app
         * code.
         */
        public static class SkilllistBean {
            private String catename;

            public String getCatename() {
                return catename;
            }
        }

        /**
         * Each group owns its erji list, and nothing here stops two groups from repeating the same
         * id.
         */
        public static class UnlistsBean {
            private String id;
            private String name;
            private List<ErjiBean> erji;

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

            public List<ErjiBean> getErji() {
                return erji;
            }

            public void setErji(List<ErjiBean> erji) {
                this.erji = erji;
            }

            public static class ErjiBean {
                private String name;
                private String id;
                /**
                 * maxprice and minprice are strings, so range checks need numeric parsing first.
                 * Compared as text, "100" sorts before "20".
                 */
                private String maxprice;
                private String minprice;
                private String tc;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getMaxprice() {
                    return maxprice;
                }

                public void setMaxprice(String maxprice) {
                    this.maxprice = maxprice;
                }

                public String getMinprice() {
                    return minprice;
                }

                public void setMinprice(String minprice) {
                    this.minprice = minprice;
                }

                public String getTc() {
                    return tc;
                }

                public void setTc(String tc) {
                    this.tc = tc;
                }
            }
        }
    }
}
