/*
 * A callback interface for three events: a page selected by index, a gift sent by id, and a
 * failure with its message.
 */
package com.dorteno.app.ui.gift;

public interface GiftActionListener {

  void onPageSelected(int position);

  void onGiftSent(String giftId);

  void onGiftFailed(String errorMessage);
}
