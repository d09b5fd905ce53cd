/*
 * Builds at class load an int array indexed by ActionStatus ordinal. The slots for SUCCESS,
 * USER_CANCEL, NOT_LOGIN, PRODUCT_OWNED and UNKNOWN_ERROR hold 1 through 5, and all other slots
 * stay 0. For example, USER_CANCEL reads 2, so a switch on this array goes to its second case.
 */
package com.dorteno.app.ui.payment.dialog;

import group.deny.platform_api.payment.model.ActionStatus;

// Maps ActionStatus ordinals to the branch indices of a switch over ActionStatus.
public abstract class PaymentDialogActionStatusMap {
    public static final int[] $SwitchMap$group$deny$platform_api$payment$model$ActionStatus;

    static {
        int[] map = new int[ActionStatus.values().length];
        try {
            // Each entry has its own try block, so a constant missing at run time leaves only its
            // own slot at 0.
            map[ActionStatus.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActionStatus.USER_CANCEL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActionStatus.NOT_LOGIN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActionStatus.PRODUCT_OWNED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActionStatus.UNKNOWN_ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$group$deny$platform_api$payment$model$ActionStatus = map;
    }
}
