/*
 * Carries an unread order count that is set once in the constructor; there is no setter.
 */
package com.alnolor.shangmen.bean;

/**
 * 未读订单数事件 (EventBus)
 */
public class UnreadOrderEvent {
    private int count;

    public UnreadOrderEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
