/*
 * Adds no members, so it holds only what BaseBean declares.
 */
package com.alnolor.shangmen.bean;

public class BaseResponse extends BaseBean {
}
