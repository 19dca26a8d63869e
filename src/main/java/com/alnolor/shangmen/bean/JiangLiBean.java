/*
 * Holds a list of reward tasks, each with id, title, reward text and an int status, all exposed
 * through getters only.
 */
package com.alnolor.shangmen.bean;

import java.util.List;

/**
 * 任务奖励列表（reword）：status 0 未完成，1 可领取，2 已领取
 */
public class JiangLiBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String reward;
        /**
         * An absent status stays 0, which reads the same as the first state listed in the class
         * comment.
         */
        private int status;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getReward() {
            return reward;
        }

        public int getStatus() {
            return status;
        }
    }
}
