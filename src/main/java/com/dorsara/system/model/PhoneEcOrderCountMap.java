/*
 * Mutable counter holder with four ints for sent, not-sent, received and new orders; each starts
 * at 0 and is set and read on its own.
 */
package com.dorsara.system.model;

/**
 * 订单数量统计
 *
 */
public class PhoneEcOrderCountMap {

    /**
     * 寄出
     */
    private int Sent;

    /**
     * 未寄出
     */
    private int NotSent;

    /**
     * 已收
     */
    private int Received;

    /**
     * 新单
     */
    private int New;

    public int getSent() {
        return Sent;
    }

    public void setSent(int sent) {
        Sent = sent;
    }

    public int getNotSent() {
        return NotSent;
    }

    public void setNotSent(int notSent) {
        NotSent = notSent;
    }

    public int getReceived() {
        return Received;
    }

    public void setReceived(int received) {
        Received = received;
    }

    public int getNew() {
        return New;
    }

    /**
     * The parameter is named aNew because new is a Java keyword; the capitalised field New is a
     * legal name.
     */
    public void setNew(int aNew) {
        New = aNew;
    }
}
