/*
 * At class load, this builds a table from each PageState ordinal to a case number: ERROR maps to
 * 1, COMPLETE to 2, EMPTY to 3 and LOADING to 4. Any other constant keeps 0.
 */
package com.dorteno.app.ui.gift.giftwall;

import com.dorteno.app.ui.payment.log.PageState;

public abstract class PageStateMapping {

  // Switch table for PageState values
  public static final int[] $SwitchMap$com$dorteno$app$ui$payment$log$PageState;

  static {
    int[] mapping = new int[PageState.values().length];
    // Each entry sits in its own try. A constant that is absent from PageState at run time then
    // raises NoSuchFieldError and leaves only its own slot at 0.
    try {
      mapping[PageState.ERROR.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[PageState.COMPLETE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[PageState.EMPTY.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[PageState.LOADING.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$dorteno$app$ui$payment$log$PageState = mapping;
  }
}
