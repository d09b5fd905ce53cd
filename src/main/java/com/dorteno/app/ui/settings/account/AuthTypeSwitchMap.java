/*
 * Builds once, at class load, an array indexed by AuthType ordinal giving Google, Facebook and
 * Line case numbers 1, 2 and 3; other constants keep 0.
 */
package com.dorteno.app.ui.settings.account;

import group.deny.snsauth.AuthType;

public abstract class AuthTypeSwitchMap {
    public static final int[] $SwitchMap$group$deny$snsauth$AuthType;

    static {
        int[] iArr = new int[AuthType.values().length];
        // Catching NoSuchFieldError lets the class still load if a constant is absent from the
        // runtime AuthType.
        try {
            iArr[AuthType.AUTH_TYPE_GOOGLE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[AuthType.AUTH_TYPE_FACEBOOK.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[AuthType.AUTH_TYPE_LINE.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$group$deny$snsauth$AuthType = iArr;
    }
}
