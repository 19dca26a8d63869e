/*
 * Holds data made of a money string, a zhujie string and a list of ListBean options, each pairing
 * a money string with an id.
 */
package com.alnolor.shangmen.bean;

import java.util.List;

public class ChongZhiBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Amounts are Strings here, so callers must parse them before doing any arithmetic.
         */
        private String money;
        private String zhujie;
        private List<ListBean> list;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getZhujie() {
            return zhujie;
        }

        public void setZhujie(String zhujie) {
            this.zhujie = zhujie;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Each option keeps its money and id as text. These classes enforce no ordering and no
         * uniqueness across options.
         */
        public static class ListBean {
            private String money;
            private String id;

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
