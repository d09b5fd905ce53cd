/*
 * Holds two fixed lists of store product id strings, one for coin packs and one for cards, kept in
 * the listed order, which is not sorted by amount (50 comes before 3).
 */
package com.dorteno.app.ui.payment;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class PaymentProductIds {

    public static final List coinProductIds=CollectionsKt.listOf(new String[]{
            "coins.novelcat.50","coins.novelcat.3",
            "coins.novelcat.10","coins.novelcat.20","coins.novelcat.5","coins.novelcat.30"});
    public static final List cardProductIds=CollectionsKt.listOf(new String[]{
            "card.novelcat.20","card.novelcat.10"
    });
}
