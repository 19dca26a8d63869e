/*
 * Empty base class that makes every subclass Java-serializable.
 */
package com.alnolor.shangmen.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
