/*
 * Fixed integer ids naming data-binding variables; _all, 0, stands for all variables at once.
 */
package com.dorvidor.ai;

public class BR {
  public static final int _all = 0;
  public static final int config = 1;
  public static final int loginEnabled = 2;
  public static final int mTypeFace = 3;
  public static final int my = 4;
  public static final int self = 5;
  public static final int wechat = 6;
}
