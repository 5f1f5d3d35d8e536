/*
 * Assigns a distinct int to each named property, with _all fixed at 0 and the other nine names
 * numbered 1 through 9.
 */
package com.telbevik.lsez;

public class BR {
  public static final int _all = 0;

  public static final int accountholder = 6;

  public static final int accountnum = 4;

  public static final int isEditable = 2;

  public static final int item = 1;

  public static final int listener = 5;

  public static final int orderdetail = 9;

  public static final int persontype = 8;

  public static final int phonenum = 7;

  public static final int printer = 3;
}
