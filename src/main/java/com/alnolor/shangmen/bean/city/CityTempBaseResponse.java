/*
 * Subclass of AreaResponseBean that declares no members of its own.
 */
package com.alnolor.shangmen.bean.city;

public class CityTempBaseResponse extends AreaResponseBean {
}
